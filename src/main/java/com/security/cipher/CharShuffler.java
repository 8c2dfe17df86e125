package com.security.cipher;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class CharShuffler {
    public int index;
    public int offset;
    public int position;
    public int dataIndex;

    public static char[] shuffle(long key, char[] chars, int seed) {
        return chars;
    }

    public static char[] transform(long key, char[] chars, int seed) {
        return chars;
    }
}
