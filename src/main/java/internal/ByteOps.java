package internal;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name its callers use.
 */
public class ByteOps extends ByteUtils {
    private static final ByteOps INSTANCE = new ByteOps();

    public static ByteOps getInstance() {
        return INSTANCE;
    }
}
