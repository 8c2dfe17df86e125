package support;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteUtils extends internal.ByteUtils {
    private static final ByteUtils INSTANCE = new ByteUtils();

    public static ByteUtils getInstance() {
        return INSTANCE;
    }
}
