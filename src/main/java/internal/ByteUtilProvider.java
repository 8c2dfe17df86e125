package internal;

/**
 * Hands out the card library's byte helpers under the names its callers use.
 */
public final class ByteUtilProvider {
    private static final ByteUtil INSTANCE_BYTEUTIL = new ByteUtil();
    private ByteUtilProvider() {
    }

    public static ByteUtil getInstance() {
        return INSTANCE_BYTEUTIL;
    }
}
