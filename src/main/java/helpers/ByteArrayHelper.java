package helpers;

/**
 * Byte array helpers of the configuration data builder.
 */
public final class ByteArrayHelper {
    private static final ByteArrayHelper INSTANCE = new ByteArrayHelper();

    private ByteArrayHelper() {
    }

    public static ByteArrayHelper getInstance() {
        return INSTANCE;
    }

    /** A reversed copy. */
    public byte[] reverse(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }

    /** The value in length bytes, least significant byte first. */
    public byte[] toBytes(long value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    /** prefix followed by data. */
    public byte[] withPrefix(byte prefix, byte[] data) {
        byte[] out = new byte[data.length + 1];
        out[0] = prefix;
        System.arraycopy(data, 0, out, 1, data.length);
        return out;
    }
}
