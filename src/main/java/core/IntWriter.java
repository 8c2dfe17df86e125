package core;

import org.bouncycastle.crypto.Digest;

/**
 * Feeds an int to a digest as four big-endian bytes.
 */
final class IntWriter {

    /**
     * For 258 (0x102) the bytes are 00 00 01 02. Each cast keeps only the low 8 bits of its shift.
     */
    static void writeInt(int input, Digest output) {
        output.update((byte) (input >>> 24));
        output.update((byte) (input >>> 16));
        output.update((byte) (input >>> 8));
        output.update((byte) (input >>> 0));
    }

}
