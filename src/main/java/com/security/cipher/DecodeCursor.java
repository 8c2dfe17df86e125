package com.security.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class DecodeCursor {
    public int index;
    public char result;
    public int position;
    public char current;
    public char value;
    public int output;
}
