package crypto;

/** A block cipher as the card code uses it: encryption, MACs and padding under one key type. */
interface BlockCipherEngine {
    /** ZERO fills with zero bytes; BIT puts 0x80 after the data, then zeros. */
    enum Padding { ZERO, BIT }

    byte[] encrypt(CipherKey cipherKey, byte[] iv, byte[] data);

    byte[] decrypt(CipherKey cipherKey, byte[] iv, byte[] data);

    byte[] cbcMac(CipherKey cipherKey, byte[] data);

    byte[] pad(byte[] data, Padding padding, int extra);

    int blockSize();

    byte[] transform(CipherKey cipherKey, byte[] first, byte[] second);

    byte[] cmac(CipherKey cipherKey, byte[] data, byte[] chain);

    CipherKey createKey(byte[] keyBytes);
}
