package internal;

import com.ralvelor.nfclib.interfaces.IKeyData;
import java.security.Key;
import javax.crypto.spec.SecretKeySpec;

/**
 * A key of a MIFARE Identity card. It is also a library key (an AES key of its bytes), so the
 * DESFire card under the identity card authenticates with it.
 */
public interface CardKey extends IKeyData {
    /** The key value. */
    byte[] getKeyBytes();

    @Override
    default Key getKey() {
        return new SecretKeySpec(getKeyBytes(), "AES");
    }
}
