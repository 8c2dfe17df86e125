package support;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteArrayJoiner extends internal.ByteUtils {
    private static final ByteArrayJoiner INSTANCE = new ByteArrayJoiner();

    public static ByteArrayJoiner instance() {
        return INSTANCE;
    }
}
