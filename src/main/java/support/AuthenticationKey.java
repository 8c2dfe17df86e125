package support;

import internal.CryptoKey;

/**
 * The key of an NTAG 424 DNA authentication: the key of the AES secure-messaging session it
 * opens (a {@link internal.CryptoKey}).
 */
public interface AuthenticationKey extends CryptoKey {
    /** The key value. */
    byte[] getKeyBytes();
}
