/*
 * Holds two integers, a byte string and a nested structure, and converts them to and from a
 * four-element sequence in that fixed order. toPrimitive writes the fields by position, and the
 * Sequence constructor reads them back from the same positions 0 to 3.
 */
package core;

public final class EncodedParameters extends EncodableObject {
    public final int firstNumber;
    public final int secondNumber;
    public final ByteString data;
    public final SubStructure nested;

    public EncodedParameters(int firstNumber, int secondNumber, ByteString data, SubStructure nested) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        // A null data argument throws NullPointerException here.
        this.data = new ByteString(data.toByteArray());
        this.nested = nested;
    }

    @Override
    public final Primitive toPrimitive() {
        EncodableVector vector = new EncodableVector();
        vector.add(new IntegerElement(this.firstNumber));
        vector.add(new IntegerElement(this.secondNumber));
        vector.add(new DefiniteOctetString(this.data.toByteArray()));
        vector.add(this.nested);
        return new VectorSequence(vector);
    }

    public EncodedParameters(Sequence sequence) {
        // Positions 0 to 2 are cast directly, so an element of another type throws
        // ClassCastException.
        this.firstNumber = ((IntegerElement) sequence.getObjectAt(0)).intValue();
        this.secondNumber = ((IntegerElement) sequence.getObjectAt(1)).intValue();
        this.data = new ByteString(((OctetString) sequence.getObjectAt(2)).getOctets());
        Encodable element = sequence.getObjectAt(3);
        // A SubStructure is used as is, any other element is rebuilt from its sequence form, and a
        // null element leaves nested null.
        this.nested = element instanceof SubStructure ? (SubStructure) element : element != null ? new SubStructure(Sequence.from(element)) : null;
    }
}
