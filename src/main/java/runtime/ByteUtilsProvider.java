package runtime;

import internal.ByteUtils;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name the desfire
 * classes use.
 */
public class ByteUtilsProvider extends ByteUtils {
    private static final ByteUtilsProvider INSTANCE = new ByteUtilsProvider();

    public static ByteUtilsProvider getInstance() {
        return INSTANCE;
    }
}
