package o;

/**
 * Array helpers of SortedLongMap: the capacity to grow to and the search in its sorted keys.
 */
final class ArrayHelpers {
    private ArrayHelpers() {
    }

    /**
     * The number of longs that fill the smallest of the allocation sizes 2^n - 12 bytes (n from 4
     * to 31) that holds need of them.
     */
    static int idealLongArraySize(int need) {
        int bytes = need * 8;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                bytes = (1 << i) - 12;
                break;
            }
        }
        return bytes / 8;
    }

    /**
     * The index of value in the first size entries of the sorted array, or the bitwise complement
     * of the index where it would be inserted.
     */
    static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
