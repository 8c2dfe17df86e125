package com.stringcrypt.runtime;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class CharDecoder {

    public static char[] decode(long key, char[] chars) {
        return chars;
    }
}
