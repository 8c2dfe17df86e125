/*
 * Wraps a byte array as a primitive encoded value under tag 12, like the tag 28 byte sequence, but
 * toString renders it as text through TextDecoder.
 */
package o;

public abstract class ByteValue extends EncodedValue {
    private byte[] bytes;

    ByteValue(byte[] bytes) {
        this.bytes = bytes;
    }

    static {
        // Created only for its constructor's effect, so octets handled by this factory become a
        // StandardByteValue through fromBytes.
        new TagFactory(ByteValue.class, 12) {
            @Override
            final EncodedValue fromOctets(OctetValue newInstance) {
                return ByteValue.fromBytes(newInstance.getBytes());
            }
        };
    }

    static ByteValue fromBytes(byte[] bytes) {
        return new StandardByteValue(bytes);
    }

    @Override
    public String toString() {
        return TextDecoder.decode(this.bytes);
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hashCodeOf(this.bytes);
    }

    @Override
    final int encodedLength(boolean withTag) {
        return Encoder.encodedLength(withTag, this.bytes.length);
    }

    @Override
    final void encode(Encoder createPrimitive, boolean withTag) {
        createPrimitive.writeEncoded(withTag, 12, this.bytes);
    }

    @Override
    final boolean valueEquals(EncodedValue other) {
        // Equality holds only between ByteValue instances with equal contents, matching hashCode's
        // use of the same array.
        if (!(other instanceof ByteValue)) {
            return false;
        }
        return ByteArrays.contentEquals(this.bytes, ((ByteValue) other).bytes);
    }

    @Override
    final boolean isConstructed() {
        return false;
    }
}
