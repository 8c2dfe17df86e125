package com.decode.text;

/**
 * Helper of a string-table caller (per-class hidden strings): a plain pass-through that leaves
 * its input as it is. It decodes nothing and holds no table contents.
 */
public final class StringDecoder {

    public static void apduExchange(char[] pair, int first, int third, int second, int fourth) {
    }
}
