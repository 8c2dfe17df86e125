/*
 * Maps long keys to values in two parallel arrays, kept sorted by key over the first size slots
 * and searched by binary search. delete only marks a slot with DELETED and sets garbage. gc later
 * moves the live entries to the front, and size(), isEmpty, containsKey and toString run it first.
 * put shifts the tail right to insert and can reuse a deleted slot. append skips the search when
 * the key exceeds every stored key. The arrays grow by copying and never shrink.
 */
package o;

public class SortedLongMap<E> implements Cloneable {
    /** Marker for removed entries until gc() compacts the arrays. */
    public static final Object DELETED = new Object();
    /**
     * Counts occupied slots, including DELETED ones until gc runs, so reading the field directly
     * can overstate live entries; size() compacts first.
     */
    public int size;
    public boolean garbage = false;
    public long[] keys;
    public Object[] values;

    @Override
    public Object clone() {
        return copy();
    }

    private SortedLongMap(byte b) {
        int capacity = ArrayHelpers.idealLongArraySize(10);
        keys = new long[capacity];
        values = new Object[capacity];
    }

    public SortedLongMap() {
        this((byte) 0);
    }

    public final SortedLongMap<E> copy() {
        try {
            // super.clone copies the fields. Both arrays are then cloned so the copy can insert
            // and delete on its own, while the stored value objects stay shared.
            SortedLongMap<E> sortedLongMap = (SortedLongMap) super.clone();
            sortedLongMap.keys = keys.clone();
            sortedLongMap.values = values.clone();
            return sortedLongMap;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final E get(long key, E valueIfKeyNotFound) {
        // Only the first size keys are searched. A DELETED slot counts as absent, so a removed key
        // yields the fallback without a gc.
        int index = ArrayHelpers.binarySearch(keys, size, key);
        if (index >= 0) {
            Object[] currentValues = values;
            if (currentValues[index] != DELETED) {
                return (E) currentValues[index];
            }
        }
        return valueIfKeyNotFound;
    }

    public final void delete(long key) {
        int index = ArrayHelpers.binarySearch(keys, size, key);
        if (index >= 0 && values[index] != DELETED) {
            values[index] = DELETED;
            garbage = true;
        }
    }

    public final void gc() {
        int oldSize = size;
        long[] currentKeys = keys;
        Object[] currentValues = values;
        int newSize = 0;
        // Relative order is kept. Each live entry moves down to newSize and its old value slot is
        // set to null. For example, keys [1,2,3] with values [a,DELETED,c] become keys [1,3] with
        // values [a,c] and size 2. Capacity is unchanged.
        for (int index = 0; index < oldSize; index++) {
            Object value = currentValues[index];
            if (value != DELETED) {
                if (index != newSize) {
                    currentKeys[newSize] = currentKeys[index];
                    currentValues[newSize] = value;
                    currentValues[index] = null;
                }
                newSize++;
            }
        }
        garbage = false;
        size = newSize;
    }

    public final void put(long key, E value) {
        int index = ArrayHelpers.binarySearch(keys, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // put treats a negative search result as the complement of the insertion point. For
        // example, keys [10,20,30] and key 25 give insertAt 2, and 30 shifts right.
        int insertAt = index ^ -1;
        // A deleted slot at the insertion point is reused directly.
        if (insertAt >= size || values[insertAt] != DELETED) {
            // gc is tried only when the arrays are full. It moves entries, so the insertion point
            // must be searched again.
            if (garbage && size >= keys.length) {
                gc();
                insertAt = ArrayHelpers.binarySearch(keys, size, key) ^ -1;
            }
            int currentSize = size;
            // The arrays grow only if they are still full after any gc, and the old contents are
            // copied whole.
            if (currentSize >= keys.length) {
                int newCapacity = ArrayHelpers.idealLongArraySize(currentSize + 1);
                long[] newKeys = new long[newCapacity];
                Object[] newValues = new Object[newCapacity];
                long[] oldKeys = keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                keys = newKeys;
                values = newValues;
            }
            // Moves slots insertAt to size-1 one place right to open the gap. There is room
            // because size is below the length here.
            int moveCount = size - insertAt;
            if (moveCount != 0) {
                long[] currentKeys = keys;
                int next = insertAt + 1;
                System.arraycopy(currentKeys, insertAt, currentKeys, next, moveCount);
                Object[] currentValues = values;
                System.arraycopy(currentValues, insertAt, currentValues, next, size - insertAt);
            }
            keys[insertAt] = key;
            values[insertAt] = value;
            size++;
            return;
        }
        // Reusing the slot keeps the order. With keys [10,20,30] and 20 deleted, key 15 gets
        // insertAt 1 and overwrites it, since 10 < 15 < 30.
        keys[insertAt] = key;
        values[insertAt] = value;
    }

    public final int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public final void clear() {
        // Only value references are cleared. Keys and capacity stay, now outside the new size of
        // 0.
        int oldSize = size;
        Object[] currentValues = values;
        for (int index = 0; index < oldSize; index++) {
            currentValues[index] = null;
        }
        size = 0;
        garbage = false;
    }

    public final void append(long key, E value) {
        int currentSize = size;
        // Keys not above the last stored key go to put, which keeps the order and replaces
        // duplicates. With last key 30, appending 30 overwrites its value.
        if (currentSize != 0 && key <= keys[currentSize - 1]) {
            put(key, value);
            return;
        }
        if (garbage && currentSize >= keys.length) {
            gc();
        }
        // size is read again because the gc above may have lowered it.
        int position = size;
        if (position >= keys.length) {
            int newCapacity = ArrayHelpers.idealLongArraySize(position + 1);
            long[] newKeys = new long[newCapacity];
            Object[] newValues = new Object[newCapacity];
            long[] oldKeys = keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            keys = newKeys;
            values = newValues;
        }
        keys[position] = key;
        values[position] = value;
        size = position + 1;
    }

    @Override
    public String toString() {
        if (garbage) {
            gc();
        }
        int currentSize = size;
        if (currentSize <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(currentSize * 28);
        sb.append('{');
        for (int index = 0; index < size; index++) {
            if (index > 0) {
                sb.append(", ");
            }
            if (garbage) {
                gc();
            }
            sb.append(keys[index]);
            sb.append('=');
            if (garbage) {
                gc();
            }
            Object value = values[index];
            // A map stored as its own value prints a placeholder instead of recursing into its own
            // toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public final boolean containsKey(long key) {
        if (garbage) {
            gc();
        }
        // After gc no DELETED slots remain, so a found index means a live key.
        return ArrayHelpers.binarySearch(keys, size, key) >= 0;
    }

    public final boolean isEmpty() {
        if (garbage) {
            gc();
        }
        return size == 0;
    }
}
