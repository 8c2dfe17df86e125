package support;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class Utilities extends internal.ByteUtils {
    private static final Utilities INSTANCE = new Utilities();

    public static Utilities getInstance() {
        return INSTANCE;
    }
}
