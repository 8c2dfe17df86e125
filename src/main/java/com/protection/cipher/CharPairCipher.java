package com.protection.cipher;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class CharPairCipher {

    public static int rowOf(int value, int key) {
        return value;
    }

    public static int columnOf(int value, int key) {
        return value;
    }

    public static int shift(int value, int key) {
        return value;
    }

    public static int indexOf(int row, int column, int key) {
        return row;
    }
}
