/*
 * Builds an encoded record's sequence form from whichever optional parts are set, and returns the
 * record itself as both its canonical and its simplified form.
 */
package o;

/**
 * An {@link EncodedRecord} that is its own canonical and simplified form.
 */
public final class FlattenedChain extends EncodedRecord {

    public FlattenedChain(final Identifier m00, final Reference m10, final Primitive m01, final int m11, final Primitive m02) {
        super(m00, m10, m01, m11, m02);
    }

    public FlattenedChain(ListSequence src) {
        super(src);
    }

    @Override
    final Sequence buildSequence() {
        // A capacity of 4 fits the three optional parts plus the tagged value.
        final ElementList indices = new ElementList(4);
        if (identifier != null) {
            indices.add(identifier);
        }
        if (reference != null) {
            indices.add(reference);
        }
        if (descriptor != null) {
            // The descriptor is added in canonical form rather than as stored.
            indices.add(descriptor.toCanonical());
        }
        // The tagged value is always appended last, and its flag is true only when tagNumber is 0.
        indices.add(new TaggedValue(tagNumber == 0, tagNumber, content));
        return new ListSequence(indices);
    }

    @Override
    final Primitive toCanonical() {
        return this;
    }

    @Override
    final Primitive toSimplified() {
        return this;
    }

}
