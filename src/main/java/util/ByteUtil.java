package util;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteUtil extends internal.ByteUtils {
    private static final ByteUtil INSTANCE = new ByteUtil();

    public static ByteUtil getInstance() {
        return INSTANCE;
    }
}
