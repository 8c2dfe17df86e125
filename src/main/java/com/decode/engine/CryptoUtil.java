package com.decode.engine;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class CryptoUtil {

    public static void update(char[] keyword, char[] gamma, int index) {
    }
}
