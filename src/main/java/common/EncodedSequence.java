/*
 * Encodes an ordered list of elements as a tagged, length-prefixed block and converts it to set,
 * content, wrapper and packed forms. The content length is the sum of each element's full encoded
 * length. It is cached in cachedTotal, which encode, encodedLength and getTotal share, so later
 * calls reuse the stored value.
 */
package common;

public final class EncodedSequence extends SequenceBase {
    /**
     * -1 marks the total as not yet computed, and any negative value causes a recount.
     */
    private int cachedTotal = -1;

    @Override
    final void encode(Encoder encoder, boolean withTag) {
        try {
            int i;
            int j;
            if (withTag) {
                // Tag byte 48 is written only when withTag is set; the length and elements follow
                // in both cases.
                encoder.out.write(48);
            }
            // Elements go through the child encoder, while the length prefix is written on this
            // encoder.
            Encoder child = encoder.childEncoder();
            j = elements.length;
            // Small sequences are normalized once and their total length is cached on the way.
            if ((i = cachedTotal) < 0 && j <= 16) {
                i = 0;
                EncodedObject[] encoded = new EncodedObject[j];
                for (int l = 0; l < j; l++) {
                    encoded[l] = elements[l].toEncodedObject().normalize();
                    i += encoded[l].encodedLength(true);
                }

                cachedTotal = i;
                // The length has to come before the elements. With two elements of encoded size 3
                // and 5, 8 is written first and then both elements.
                encoder.writeLength(i);
                for (i = 0; i < j; i++) {
                    child.writeElement(encoded[i]);
                }

            } else {
                // Here the total comes from the cache or from getTotal, and each element is
                // written as toEncodedObject returns it, without a normalize call.
                encoder.writeLength(getTotal());
                for (int k = 0; k < j; k++) {
                    child.writeElement(elements[k].toEncodedObject());
                }

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    final SetBase toSet() {
        // Builds a set over the same elements, passing false as the set's flag.
        return new EncodedSet(false, elementArray());
    }

    @Override
    final ContentValue toContentValue() {
        return new SequenceContentValue(Contents.join(contentParts()));
    }

    @Override
    final ObjectWrapper toWrapper() {
        return new SequenceWrapper(this);
    }

    @Override
    final PackedValue toPackedValue() {
        return new SequencePackedValue(Packing.pack(packedParts()));
    }

    @Override
    final int encodedLength(boolean withTag) {
        // Encoder.lengthWithHeader adds the header size, and asking for the length also fills the
        // cache.
        return Encoder.lengthWithHeader(withTag, getTotal());
    }

    private int getTotal() {
        int i;
        if ((i = cachedTotal) < 0) {
            int j;
            j = elements.length;
            i = 0;
            for (int l = 0; l < j; l++) {
                i += elements[l].toEncodedObject().normalize().encodedLength(true);
            }

            cachedTotal = i;
            i = cachedTotal;
        }
        return i;
    }

    EncodedSequence(Encodable[] items) {
        super(items);
    }

    public EncodedSequence(ElementVector vector) {
        super(vector);
    }

    public EncodedSequence(Encodable item) {
        super(item);
    }

    public EncodedSequence() {
    }

    @Override
    final EncodedObject normalize() {
        // Already in normalized form, so it returns itself.
        return this;
    }

    // Rethrows checked exceptions from the output stream without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
