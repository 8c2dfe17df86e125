package support;

/**
 * The key of an NTAG 424 DNA authentication: the key of the AES secure-messaging session it
 * opens (a {@link internal.CryptoKey}).
 */
public interface AuthenticationKey extends internal.CryptoKey {
    /** The key value. */
    byte[] getKeyBytes();
}
