package core;

/**
 * Feeds an int to a hasher as four big-endian bytes.
 */
final class IntWriter {

    /**
     * For 258 (0x102) the bytes are 00 00 01 02. Each cast keeps only the low 8 bits of its shift.
     */
    static void writeInt(int input, MessageHasher output) {
        output.updateByte((byte) (input >>> 24));
        output.updateByte((byte) (input >>> 16));
        output.updateByte((byte) (input >>> 8));
        output.updateByte((byte) (input >>> 0));
    }

}
