package util;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class Helper extends internal.ByteUtils {
    private static final Helper INSTANCE = new Helper();

    public static Helper getInstance() {
        return INSTANCE;
    }
}
