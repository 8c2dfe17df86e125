package internal;

/**
 * Hands out the card library's byte helpers under the names its callers use.
 */
public final class ByteUtilsFactory {
    private static final ByteUtils INSTANCE_BYTEUTILS = new ByteUtils();
    private ByteUtilsFactory() {
    }

    public static ByteUtils get() {
        return INSTANCE_BYTEUTILS;
    }
}
