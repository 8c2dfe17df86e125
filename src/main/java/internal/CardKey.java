package internal;

/**
 * A key of a MIFARE Identity card. It is also a library key (an AES key of its bytes), so the
 * DESFire card under the identity card authenticates with it.
 */
public interface CardKey extends com.ralvelor.nfclib.interfaces.IKeyData {
    /** The key value. */
    byte[] getKeyBytes();

    @Override
    default java.security.Key getKey() {
        return new javax.crypto.spec.SecretKeySpec(getKeyBytes(), "AES");
    }
}
