/*
 * Encodes a group of elements as a tagged, length-prefixed block, mirroring the sequence encoder
 * but with tag byte 49. The summed encoded length of the elements is kept in cachedTotal and
 * reused by encode and encodedLength once it has been computed.
 */
package common;

public final class EncodedSet extends SetBase {
    /**
     * -1 means the total has not been computed yet.
     */
    private int cachedTotal = -1;

    @Override
    final void encode(Encoder encoder, boolean withTag) {
        try {
            int i;
            int j;
            if (withTag) {
                encoder.out.write(49);
            }
            Encoder child = encoder.childEncoder();
            j = elements.length;
            // Small sets are normalized once and their total length is cached on the way.
            if ((i = cachedTotal) < 0 && j <= 16) {
                i = 0;
                EncodedObject[] encoded = new EncodedObject[j];
                for (int l = 0; l < j; l++) {
                    encoded[l] = elements[l].toEncodedObject().normalize();
                    i += encoded[l].encodedLength(true);
                }

                cachedTotal = i;
                // The length must be written before the elements. With element sizes 2, 4 and 6,
                // 12 is written first.
                encoder.writeLength(i);
                for (i = 0; i < j; i++) {
                    child.writeElement(encoded[i]);
                }

            } else {
                // On this path elements skip normalize and are written in stored order; this class
                // does no sorting.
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
    final int encodedLength(boolean withTag) {
        // Adds the header size through Encoder.lengthWithHeader and fills the cache as a side
        // effect.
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

    EncodedSet(boolean flag, Encodable[] items) {
        super(flag, items);
    }

    public EncodedSet(ElementVector vector) {
        super(vector);
    }

    public EncodedSet() {
    }

    @Override
    final EncodedObject normalize() {
        // Returns itself as its normalized form.
        return this;
    }

    // Rethrows checked exceptions from the output stream without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
