/*
 * Holds a two-part encodable structure: an integer element followed by an optional nested
 * SequenceStructure. One constructor parses both parts from an ElementSequence, the other uses 0
 * as the integer, and toPrimitive writes them back in the same order.
 */
package common;

/**
 * Two-element structure: an integer followed by an optional nested structure.
 */
public final class SimpleBinderBundle extends EncodableObject {
    public final SequenceStructure handle;
    private final IntegerElement identity;

    public SimpleBinderBundle(ElementSequence sequence) {
        this.identity = IntegerElement.from(sequence.elementAt(0));
        Element element = sequence.elementAt(1);
        // A nested SequenceStructure is reused as is, any other non-null element is rewrapped, and
        // a null second element leaves handle null.
        this.handle = element instanceof SequenceStructure ? (SequenceStructure) element : element != null ? new SequenceStructure(ElementSequence.from(element)) : null;
    }

    @Override
    public final PrimitiveElement toPrimitive() {
        ElementVector vector = new ElementVector();
        vector.add(this.identity);
        vector.add(this.handle);
        return new VectorSequence(vector);
    }

    public SimpleBinderBundle(SequenceStructure handle) {
        // A freshly built instance always starts with identity 0.
        this.identity = new IntegerElement(0L);
        this.handle = handle;
    }
}
