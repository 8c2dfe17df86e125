package runtime;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name the desfire
 * classes use.
 */
public class ByteUtilsProvider extends internal.ByteUtils {
    private static final ByteUtilsProvider INSTANCE = new ByteUtilsProvider();

    public static ByteUtilsProvider getInstance() {
        return INSTANCE;
    }
}
