package support;

/**
 * The key of an NTAG 424 DNA authentication: the key of the AES secure-messaging session it
 * opens (joined to {@link internal.CryptoKey} by the nfclib-desfire helper).
 */
public interface AuthenticationKey extends internal.CryptoKey {
    /** The key value. */
    byte[] getKeyBytes();
}
