package internal;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteJoiner extends ByteUtils {
    private static final ByteJoiner INSTANCE = new ByteJoiner();

    public static ByteJoiner instance() {
        return INSTANCE;
    }
}
