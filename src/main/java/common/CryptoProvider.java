package common;

import internal.ByteUtils;

/**
 * The card library's byte helpers ({@link internal.ByteUtils}) under the name the desfire
 * classes use.
 */
public class CryptoProvider extends ByteUtils {
    private static final CryptoProvider INSTANCE = new CryptoProvider();

    public static CryptoProvider getInstance() {
        return INSTANCE;
    }
}
