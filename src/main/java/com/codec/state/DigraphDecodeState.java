package com.codec.state;

/**
 * Cursor of a pairwise table reader: the pair of characters and their table rows and columns.
 */
public class DigraphDecodeState {
    public int index;
    public int seed;
    public char first;
    public char second;
    public int row1;
    public int row2;
    public int col1;
    public int col2;
}
