/*
 * Walks an array from first to last element as a read-only Iterator: index counts the elements
 * already returned, hasNext compares it with the array length, and remove always throws.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class ArrayIterator<T> implements Iterator<T>, Constrained {
    private final T[] items;
    private int index;

    public ArrayIterator(T[] items) {
        Intrinsics.checkNotNullParameter(items, "");
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public T next() {
        try {
            return this.items[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment so index stays at the array length after a failed call.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
