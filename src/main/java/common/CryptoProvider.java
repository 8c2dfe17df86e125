package common;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name the desfire
 * classes use. Written by the nfclib-desfire helper.
 */
public class CryptoProvider extends internal.ByteUtils {
    private static final CryptoProvider INSTANCE = new CryptoProvider();

    public static CryptoProvider getInstance() {
        return INSTANCE;
    }
}
