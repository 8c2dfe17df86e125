package com.security.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class DecodeState2 {
    public int position;
    public int current;
    public int previous;
    public int step;
    public int index;
    public int lookup;
    public int prev;
    public int counter;
    public int count;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
}
