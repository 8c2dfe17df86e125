package internal;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

/** AES CMAC (NIST SP 800-38B) of the secure dynamic messaging checks. */
public class CmacCalculator {
    public enum Padding { NONE, STANDARD }

    /** Hands out a calculator per algorithm. */
    public static class Factory {
        public CmacCalculator getCmac(CryptoConstants.Algorithm algorithm) {
            return new CmacCalculator();
        }
    }

    /**
     * The data padded to whole 16-byte blocks with 0x80 and zeros (ISO/IEC 9797-1 method 2 when
     * STANDARD). Data that already fills whole blocks gets a padding block only when forceBlock is 1.
     */
    public byte[] pad(byte[] data, Padding padding, int forceBlock) {
        if (padding == Padding.NONE || (data.length % 16 == 0 && forceBlock == 0)) {
            return data.clone();
        }
        byte[] out = new byte[(data.length / 16 + 1) * 16];
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = (byte) 0x80;
        return out;
    }

    public CmacKey createKey(final byte[] key) {
        final byte[] copy = key.clone();
        return () -> copy;
    }

    public byte[] computeMac(KeyData key, byte[] data) {
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(key.getKeyBytes()));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }
}
