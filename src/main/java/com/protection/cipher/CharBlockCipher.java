package com.protection.cipher;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class CharBlockCipher {

    public static void process(char[] block, int[] key, boolean encrypt) {
    }
}
