/*
 * Holds the raw content bytes of a primitive value under universal tag 26. It encodes them with
 * that tag, compares and hashes them by byte content, and renders them as a string. Decoding goes
 * through the factory built in the static block, which turns an octet string's bytes into a
 * SimpleVisibleString by way of createPrimitive.
 */
package common;

public abstract class AbstractVisibleString extends EncodablePrimitive {
    // Factory for values with universal tag 26.
    static {
        new UniversalTypeFactory(AbstractVisibleString.class, 26) {
            @Override
            final EncodablePrimitive fromOctetString(OctetString octetString) {
                return AbstractVisibleString.createPrimitive(octetString.getOctets());
            }
        };
    }

    /**
     * Stored by reference from the constructor and used as-is for length, encoding, equality and
     * hashing.
     */
    private byte[] contents;

    static AbstractVisibleString createPrimitive(byte[] bytes) {
        return new SimpleVisibleString(bytes);
    }

    @Override
    final int encodedLength(boolean withTag) {
        return EncodingOutputStream.getEncodingLength(withTag, this.contents.length);
    }

    @Override
    public String toString() {
        return ByteStrings.fromByteArray(this.contents);
    }

    AbstractVisibleString(byte[] contents) {
        this.contents = contents;
    }

    @Override
    final boolean contentEquals(EncodablePrimitive other) {
        if (!(other instanceof AbstractVisibleString)) {
            return false;
        }
        // Equality ignores the concrete subclass: any two AbstractVisibleString instances with
        // equal bytes match, which agrees with hashCode.
        return ByteArrays.areEqual(this.contents, ((AbstractVisibleString) other).contents);
    }

    @Override
    final void encode(EncodingOutputStream out, boolean withTag) {
        out.writeEncoding(withTag, 26, this.contents);
    }

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashOf(this.contents);
    }
}
