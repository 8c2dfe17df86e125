package o;

import kotlin.jvm.internal.Intrinsics;

/** Element lookup in arrays. */
public final class ArrayLookup {
    private ArrayLookup() {
    }

    /** Whether the array holds an element equal to element (null matches null). */
    public static <T> boolean contains(T[] array, Object element) {
        for (T item : array) {
            if (Intrinsics.areEqual(element, item)) {
                return true;
            }
        }
        return false;
    }
}
