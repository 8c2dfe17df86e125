/*
 * Presents an existing array as a read-only java.util.Collection without copying it, so later
 * writes to the array show through the view. Queries read the array directly. Every mutator throws
 * UnsupportedOperationException. contains delegates to ArrayLookup and iteration to ArrayIterator.
 * The no-argument toArray hands out the backing array only when the constructor flag allows it and
 * the array's runtime class is exactly Object[]; otherwise it returns a fresh Object[] copy.
 */
package o;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayAsCollection<T> implements Collection<T>, CollectionMarker {
    private final T[] array;
    /**
     * Read only by toArray(): when false, that method always returns a copy, whatever the array's
     * runtime class.
     */
    private final boolean allowSharedArray;

    /**
     * The array is kept by reference. Its length is fixed, so size() and isEmpty() never change,
     * but its elements can.
     */
    public ArrayAsCollection(T[] array, boolean allowSharedArray) {
        Intrinsics.checkNotNullParameter(array, "");
        this.array = array;
        this.allowSharedArray = allowSharedArray;
    }

    @Override // java.util.Collection
    public final boolean add(T element) {
        // All six mutators (add, addAll, remove, removeAll, retainAll, clear) throw this exception
        // without inspecting the argument. They throw even when the call would leave the
        // collection unchanged.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection<? extends T> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return ArrayLookup.contains(this.array, obj);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "");
        Iterable iterable = (Iterable) collection;
        // An empty argument is contained in anything, including an empty array.
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        Iterator iterator = iterable.iterator();
        // Stops at the first element that contains() rejects. Example: array [1, 2] and argument
        // [2, 3] gives 2 found, then 3 missing, so the result is false. An exhausted iterator
        // means every element was found.
        do {
            if (!iterator.hasNext()) {
                return true;
            }
        } while (contains(iterator.next()));
        return false;
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.array.length == 0;
    }

    @Override // java.lang.Iterable
    public final Iterator<T> iterator() {
        T[] elements = this.array;
        Intrinsics.checkNotNullParameter(elements, "");
        // Each call builds a new iterator over the live array, so it sees element writes made
        // after the view was created.
        return (Iterator) new ArrayIterator<>(elements);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        T[] elements = this.array;
        boolean shared = this.allowSharedArray;
        Intrinsics.checkNotNullParameter(elements, "");
        // The backing array is handed out only when sharing is allowed and it is a plain Object[]
        if (!shared || !Intrinsics.areEqual(elements.getClass(), Object[].class)) {
            // Example: a String[] with sharing allowed is still copied, because its class is
            // String[] and not Object[]. The copy is typed Object[], so callers can store any
            // object into it without an ArrayStoreException.
            T[] copy = (T[]) Arrays.copyOf(elements, elements.length, Object[].class);
            Intrinsics.checkNotNullExpressionValue(copy, "");
            elements = copy;
        }
        // When sharing applies, this is the very array the view wraps, so writes into the result
        // change the collection.
        return elements;
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        return this.array.length;
    }

    @Override // java.util.Collection
    public final <T> T[] toArray(T[] destination) {
        Intrinsics.checkNotNullParameter((Object) destination, "");
        // The method's own type parameter T shadows the class's T. The work is passed to
        // CollectionArrays.toArray with this view as the source.
        T[] result = CollectionArrays.toArray((Collection) this, destination);
        return result;
    }
}
