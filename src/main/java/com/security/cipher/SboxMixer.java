package com.security.cipher;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class SboxMixer {
    public int index;
    public int left;
    public int right;
    public int blockIndex;

    public static void expandKey(int[] keys) {
    }

    public static void mixKey(int[] keys) {
    }

    public static void permuteKeys(int[] keys) {
    }

    public static void permuteSubkeys(int[] keys) {
    }

    public static void prepareKeys(int[] keys) {
    }

    public static void reverse(int[] keys) {
    }

    public static void reverseKeys(int[] keys) {
    }

    public static void swapSubkeys(int[] keys) {
    }

    public static int mix(int value) {
        return value;
    }

    public static int roundFunction(int value) {
        return value;
    }

    public static int substitute(int value) {
        return value;
    }
}
