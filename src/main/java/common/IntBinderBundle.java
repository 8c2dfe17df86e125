/*
 * Holds a four-part encodable structure: an integer element kept as it was read, two plain ints,
 * and an optional nested SequenceStructure. One constructor parses an ElementSequence and the
 * other builds a fresh value whose leading integer is 0. toPrimitive writes the parts back in the
 * same order they were read, so a parsed instance round-trips position for position.
 */
package common;

/**
 * Structure of three integers followed by an optional nested structure.
 */
public final class IntBinderBundle extends EncodableObject {
    public final SequenceStructure handle;
    private final IntegerElement first;
    public final int second;
    public final int third;

    public IntBinderBundle(ElementSequence sequence) {
        // The leading integer is kept as an element rather than converted, so toPrimitive re-emits
        // exactly what was parsed.
        this.first = IntegerElement.from(sequence.elementAt(0));
        this.second = IntegerElement.from(sequence.elementAt(1)).intValue();
        this.third = IntegerElement.from(sequence.elementAt(2)).intValue();
        Element element = sequence.elementAt(3);
        // A nested SequenceStructure is reused as is, any other non-null element is rewrapped
        // through ElementSequence.from, and a null fourth element leaves handle null.
        this.handle = element instanceof SequenceStructure ? (SequenceStructure) element : element != null ? new SequenceStructure(ElementSequence.from(element)) : null;
    }

    @Override
    public final PrimitiveElement toPrimitive() {
        ElementVector vector = new ElementVector();
        vector.add(this.first);
        vector.add(new IntegerElement(this.second));
        vector.add(new IntegerElement(this.third));
        vector.add(this.handle);
        return new VectorSequence(vector);
    }

    public IntBinderBundle(int second, int third, SequenceStructure handle) {
        this.first = new IntegerElement(0L);
        this.second = second;
        this.third = third;
        this.handle = handle;
    }
}
