package com.security.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class DecodeState3 {
    public int key;
    public int index;
    public int position;
    public int pos;
    public int count;
    public int first;
    public int second;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public int firstChar;
    public int secondChar;
    public int cur;
    public int nxt;
    public int row;
    public int col;
    public int rowStep;
    public int colStep;
    public int row1;
    public int col1;
    public int row2;
    public int col2;
    public int current;
    public int previous;
}
