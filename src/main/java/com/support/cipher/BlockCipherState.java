package com.support.cipher;

/**
 * Cursor and the two halves of a block of DESFireFactory's string-table reader. The table's key
 * steps are not part of this program: permuteKeys leaves the keys as they are and round returns
 * its input, so no text is decoded.
 */
public class BlockCipherState {
    public int index;
    public int left;
    public int right;

    public static void permuteKeys(int[] keys) {
    }

    public static int round(int half) {
        return half;
    }
}
