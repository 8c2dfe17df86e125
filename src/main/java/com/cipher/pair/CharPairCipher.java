package com.cipher.pair;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class CharPairCipher {

    public static void decodePair(char[] pair, int first, int fourth, int second, int third) {
    }
}
