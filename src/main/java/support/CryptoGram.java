package support;

import internal.CmacCalculator;

/** AES in one mode (CBC or ECB) of the MIFARE Prime secure messaging, with its padding rule. */
public class CryptoGram extends internal.CryptoGram {
    public enum Padding { NONE, STANDARD }

    public CryptoGram(boolean cbc) {
        super(cbc);
    }

    /** The data padded as {@link internal.CmacCalculator#pad} does. */
    public byte[] pad(byte[] data, Padding padding, int forceBlock) {
        return new CmacCalculator().pad(data, padding == Padding.NONE
                ? CmacCalculator.Padding.NONE : CmacCalculator.Padding.STANDARD, forceBlock);
    }

    /** AES CMAC of the data under the key. */
    public byte[] computeMac(internal.KeyData key, byte[] data) {
        return new CmacCalculator().computeMac(key, data);
    }
}
