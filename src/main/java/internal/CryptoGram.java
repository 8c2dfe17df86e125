/*
 * Runs AES without padding in CBC or ECB, with the mode fixed at construction; encrypt and decrypt
 * both pass the key's bytes to run, which builds a new Cipher on each call.
 */
package internal;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.security.GeneralSecurityException;

/** AES without padding in one mode (CBC or ECB), as the secure messaging uses it. */
public class CryptoGram {
    private final boolean cbc;

    public CryptoGram(boolean cbc) {
        this.cbc = cbc;
    }

    public int getBlockSize() {
        return 16;
    }

    public byte[] encrypt(KeyData key, byte[] iv, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, key.getKeyBytes(), iv, data);
    }

    public byte[] decrypt(KeyData key, byte[] iv, byte[] data) {
        return run(Cipher.DECRYPT_MODE, key.getKeyBytes(), iv, data);
    }

    byte[] run(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            Cipher cipher;
            if (cbc) {
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
                // A null IV becomes sixteen zero bytes, so a CBC call without an IV starts from a
                // zero chain; the ECB branch takes no IV.
                cipher.init(mode, spec, new IvParameterSpec(iv == null ? new byte[16] : iv));
            } else {
                cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(mode, spec);
            }
            // With NoPadding the data must fill whole 16-byte blocks, else doFinal throws and the
            // error reaches the caller as CryptoException.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }
}
