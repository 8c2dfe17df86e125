package internal;

/** The card library's context ({@link CryptoHelper}) under its callers' name. */
public class NfcContext extends CustomModules {
    private static final ByteHelper HELPER = new ByteHelper();

    public static ByteHelper helper() {
        return HELPER;
    }
}
