package crypto;

/** The byte operations a {@link CipherHelper} leaves to its caller. */
interface BlockOperations {
    /** Byte-wise exclusive or of two blocks. */
    byte[] xor(byte[] first, byte[] second);

    /** The block shifted left by one bit. */
    byte[] shiftLeft(byte[] block);
}
