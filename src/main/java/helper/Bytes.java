package helper;

/**
 * Byte array helpers of the record commands.
 */
public final class Bytes {
    private static final Bytes INSTANCE = new Bytes();

    private Bytes() {
    }

    public static Bytes instance() {
        return INSTANCE;
    }

    /** The value in length bytes, least significant byte first. */
    public byte[] toBytes(int value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    /** The parts one after another; null parts are skipped. */
    public byte[] concat(byte[][] parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part == null ? 0 : part.length;
        }
        byte[] out = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, out, offset, part.length);
                offset += part.length;
            }
        }
        return out;
    }
}
