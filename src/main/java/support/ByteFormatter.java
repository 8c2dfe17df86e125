package support;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteFormatter extends internal.ByteUtils {
    private static final ByteFormatter INSTANCE = new ByteFormatter();

    public static ByteFormatter getInstance() {
        return INSTANCE;
    }
}
