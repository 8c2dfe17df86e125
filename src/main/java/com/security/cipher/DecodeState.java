package com.security.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class DecodeState {
    public int seed;
    public int key;
    public int index;
    public int first;
    public int second;
    public int row1;
    public int col1;
    public int row2;
    public int col2;
}
