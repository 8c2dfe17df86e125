package internal;

/** The card library's context ({@link CryptoHelper}) under its callers' name. */
public class LibraryContext extends Modules {
    private static final ByteUtils UTILITY = new ByteUtils();

    public static ByteUtils utility() {
        return UTILITY;
    }

    public static ByteUtils utils() {
        return UTILITY;
    }

    public static ByteUtils getUtility() {
        return UTILITY;
    }
}
