/*
 * Checks that two int arrays have the same length and the same values, looking at every element
 * instead of stopping at the first mismatch.
 */
package app;

public final class IntArrays
{
    public static boolean areEqual(final int[] array, final int[] array2) {
        if (array.length != array2.length) {
            return false;
        }
        int i = array.length - 1;
        int n = 1;
        while (i >= 0) {
            n &= ((array[i] == array2[i]) ? 1 : 0);
            --i;
        }
        return n != 0;
    }
}
