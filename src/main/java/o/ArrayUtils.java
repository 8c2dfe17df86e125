/*
 * Array helpers. One is a membership test that treats null as a value. Another returns the one
 * char of an array and rejects any other length. Two others drop nulls: filterNotNullTo appends
 * into a caller's collection, and filterNotNull picks its result by array length.
 */
package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public class ArrayUtils extends ArrayUtilsBase {
    public static final <T> boolean contains(T[] array, T element) {
        Intrinsics.checkNotNullParameter(array, "");
        // A null target is matched by identity. Any other target is compared through
        // Intrinsics.areEqual, which ends in element.equals(item).
        if (element == null) {
            for (T item : array) {
                if (item == null) {
                    return true;
                }
            }
        } else {
            for (T item : array) {
                if (Intrinsics.areEqual(element, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final char single(char[] array) {
        Intrinsics.checkNotNullParameter(array, "");
        // Length 0 throws NoSuchElementException, length 1 returns the only char, and any greater
        // length throws IllegalArgumentException.
        switch (array.length) {
            case 0:
                throw new NoSuchElementException("Array is empty.");
            case 1:
                return array[0];
            default:
                throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static final <C extends Collection<? super T>, T> C filterNotNullTo(T[] array, C destination) {
        Intrinsics.checkNotNullParameter(array, "");
        Intrinsics.checkNotNullParameter(destination, "");
        // Non-null elements are added in array order, and duplicates are kept. Whatever the
        // destination already holds stays, and the same destination object is returned.
        for (T element : array) {
            if (element != null) {
                destination.add(element);
            }
        }
        return destination;
    }

    public static final <T> List<T> filterNotNull(T[] array) {
        Intrinsics.checkNotNullParameter(array, "");
        List list;
        // Lengths 0 and 1 return the shared EmptyList or an immutable singleton list. Longer
        // arrays get a new mutable ArrayList, so callers must not rely on one mutability.
        switch (array.length) {
            case 0:
                list = (List) EmptyList.INSTANCE;
                return list;
            case 1:
                list = array[0] == null ? (List) EmptyList.INSTANCE : Collections.singletonList(array[0]);
                Intrinsics.checkNotNullExpressionValue(list, "");
                return list;
            default:
                Intrinsics.checkNotNullParameter(array, "");
                Intrinsics.checkNotNullParameter(array, "");
                // Sharing is disabled, so the ArrayList is filled from a copy and never aliases
                // the caller's array.
                Collection collection = (Collection) new ArrayAsCollection<>(array, false);
                List result = new ArrayList<>(collection);
                // Removes every null, not just the first. Example: [a, null, b, null] becomes [a,
                // b].
                result.removeAll(Collections.singleton(null));
                return result;
        }
    }
}
