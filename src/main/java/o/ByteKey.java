/*
 * Holds raw bytes as an encoded object under tag 21, comparing and hashing by array content rather
 * than identity. The static block registers a factory so that decoding tag 21 rebuilds an instance
 * through wrap. Encoding writes tag 21 and the stored bytes, and the length is computed from the
 * same bytes and withTag flag.
 */
package o;

public abstract class ByteKey extends EncodedObject {
    private byte[] bytes;

    static {
        // Factory that rebuilds this type from its octets (tag 21)
        new TypeFactory(ByteKey.class, 21) {
            @Override
            final EncodedObject createFromOctets(OctetString octets) {
                return ByteKey.wrap(octets.getBytes());
            }
        };
    }

    @Override
    public final int hashCode()
    {
        // Hashes by content, so two keys that equalsContent finds equal also share a hash code.
        return ArrayUtils.hashCode(this.bytes);
    }

    @Override
    final int getEncodedLength(boolean withTag)
    {
        return EncodingWriter.encodedLength(withTag, this.bytes.length);
    }

    @Override
    final void encode(EncodingWriter writer, boolean withTag)
    {
        writer.writeEncoded(withTag, 21, this.bytes);
    }

    @Override
    final boolean equalsContent(EncodedObject other)
    {
        boolean equal;

            // Any object that is not a ByteKey, null included, gives false, since instanceof fails
            // for it.
            if (other instanceof ByteKey) {
            ByteKey otherKey =(ByteKey)other;
            equal = ArrayUtils.areEqual(this.bytes, otherKey.bytes);

        }
        else {
            equal = false;
        }
        return equal;
    }

    @Override
    final boolean isComposite() {return false;}

    static ByteKey wrap(byte[] bytes)
    {
        return new DefaultByteKey(bytes);
    }

    ByteKey(byte[] bytes)
    {
        super();
        this.bytes = bytes;
    }
}
