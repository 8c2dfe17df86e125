package support;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteStringFormatter extends internal.ByteUtils {
    private static final ByteStringFormatter INSTANCE = new ByteStringFormatter();

    public static ByteStringFormatter getInstance() {
        return INSTANCE;
    }
}
