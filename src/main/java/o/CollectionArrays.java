/*
 * Copies a collection into the given array when it is long enough, else into a new array of the
 * same element type.
 */
package o;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

/** Collection.toArray(T[]) for collections that are not AbstractCollections. */
public final class CollectionArrays {
    private CollectionArrays() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<?> collection, T[] destination) {
        int size = collection.size();
        T[] result = destination.length >= size ? destination
                : (T[]) Array.newInstance(destination.getClass().getComponentType(), size);
        Iterator<?> iterator = collection.iterator();
        for (int i = 0; i < size; i++) {
            result[i] = (T) iterator.next();
        }
        // A longer destination gets null just after the copied elements, as Collection.toArray
        // requires; length 5 with size 3 sets index 3 only.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}
