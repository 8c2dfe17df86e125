/*
 * Encodes a root and a public seed as a definite sequence: integer 0 first, then the root and the
 * seed as octet strings. The constructor sets both fields, and toPrimitive reads them in that
 * order.
 */
package common;

public final class PublicKeyEncoding
    extends EncodableObject
{
    private final byte[] root;
    private final byte[] publicSeed;

    @Override
    public final PrimitiveValue toPrimitive()
    {

        EncodableList main = new EncodableList();

        main.add(new IntegerValue(0L));

        main.add(new OctetStringValue(root));
        main.add(new OctetStringValue(publicSeed));

        return new DefiniteSequence(main);
    }

    public PublicKeyEncoding(byte[] root, byte[] publicSeed)
    {
        this.root = ByteArrays.copyOf(root);
        this.publicSeed = ByteArrays.copyOf(publicSeed);
    }
}
