package o;

import java.util.Iterator;

/** A sequence of elements that can be walked once per iterator. */
public interface ElementSequence {
    Iterator iterator();
}
