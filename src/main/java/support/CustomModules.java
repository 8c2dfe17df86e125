package support;

/** The card library's context ({@link internal.CryptoHelper}) under its callers' name. */
public class CustomModules extends Modules {
    private static final ByteUtility UTILITY = new ByteUtility();

    public static ByteUtility getUtility() {
        return UTILITY;
    }
}
