/*
 * Block whose Builder passes 2 to the base builder and whose serialized bytes get three ints
 * written at offsets 16, 20 and 24: a reserved zero, then length and checksum.
 */
package o;

final class ExtendedBlock extends Block {
    private final int reserved = 0;
    final int length;
    final int checksum;

    private ExtendedBlock(Builder builder) {
        super(builder);
        this.length = builder.length;
        this.checksum = builder.checksum;
    }

    protected final byte[] toBytes() {
        byte[] bArr = super.toBytes();
        ByteArrays.writeInt(this.reserved, bArr, 16);
        ByteArrays.writeInt(this.length, bArr, 20);
        ByteArrays.writeInt(this.checksum, bArr, 24);
        return bArr;
    }

    /**
     * The byte argument is ignored; this constructor only gives a second signature that reaches
     * the private one.
     */
    ExtendedBlock(Builder builder, byte b) {
        this(builder);
    }

    protected static final class Builder extends Block.Builder {
        int length = 0;
        int checksum = 0;

        protected Builder() {
            super(2);
        }

        protected final Block.Builder self() {
            return this;
        }
    }
}
