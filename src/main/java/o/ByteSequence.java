/*
 * Holds a byte array as a primitive value with tag 28 (hex 1C), deriving its encoded length,
 * encoding, hex dump, hash and equality from that one array. The static block's TagFactory maps
 * decoded octets back to an instance through fromBytes.
 */
package o;

public abstract class ByteSequence extends EncodedValue {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private byte[] bytes;

    /**
     * Stores the caller's array without copying, so later changes to it affect encoding, hashing
     * and equality.
     */
    ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    static {
        // Created only for its constructor's effect; the reference is not kept.
        new TagFactory(ByteSequence.class, 28) {
            @Override
            final EncodedValue fromOctets(OctetValue newInstance) {
                return ByteSequence.fromBytes(newInstance.getBytes());
            }
        };
    }

    static ByteSequence fromBytes(byte[] bytes) {
        return new StandardByteSequence(bytes);
    }

    // Hex dump of the tag, the length and the contents.
    @Override
    public String toString() {
        byte[] content = this.bytes;
        char[] digits = HEX_DIGITS;
        int length = content.length;
        // Only a starting capacity: the length-of-length plus the content count, doubled, plus
        // three for the tag text; the buffer grows if needed.
        StringBuffer stringBuffer = new StringBuffer((Encoder.lengthOfLength(length) + length << 1) + 3);
        stringBuffer.append("#1C");
        if (length >= 128) {
            // Long form: a count byte with the high bit set, followed by the length big-endian.
            byte[] lengthBytes = new byte[5];
            int remaining = length;
            int pos = 5;
            // Example: length 300 stores 0x2C, then 0x01, so count is 2, the prefix byte is 0x82,
            // and the dump begins #1C82012C.
            do {
                lengthBytes[--pos] = (byte) remaining;
                remaining >>>= 8;
            } while (remaining != 0);
            int count = 5 - pos;
            lengthBytes[--pos] = (byte) (0x80 | count);
            for (int i = pos; i < 5; i++) {
                byte b = lengthBytes[i];
                stringBuffer.append(digits[(b >>> 4) & 15]);
                stringBuffer.append(digits[b & 15]);
            }
        } else {
            stringBuffer.append(digits[(length >>> 4) & 15]);
            stringBuffer.append(digits[length & 15]);
        }
        for (int i = 0; i < length; i++) {
            byte b = content[i];
            // A negative byte such as 0xAB sign-extends to 0xFFFFFFAB, yet >>> 4 followed by & 15
            // still yields the digit A.
            stringBuffer.append(digits[(b >>> 4) & 15]);
            stringBuffer.append(digits[b & 15]);
        }
        return stringBuffer.toString();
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
        createPrimitive.writeEncoded(withTag, 28, this.bytes);
    }

    @Override
    final boolean valueEquals(EncodedValue other) {
        if (!(other instanceof ByteSequence)) {
            return false;
        }
        return ByteArrays.contentEquals(this.bytes, ((ByteSequence) other).bytes);
    }

    @Override
    final boolean isConstructed() {
        return false;
    }
}
