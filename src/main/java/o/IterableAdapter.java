/*
 * Presents an Iterable as an ElementSequence, asking the wrapped Iterable for a fresh iterator on
 * every iterator() call.
 */
package o;

import java.util.Iterator;

public final class IterableAdapter implements ElementSequence {
    private Iterable iterator;

    public IterableAdapter(Iterable controlInfoUpdate) {
        iterator = controlInfoUpdate;
    }

    @Override // o.ElementSequence
    public final Iterator iterator() {
        return this.iterator.iterator();
    }
}
