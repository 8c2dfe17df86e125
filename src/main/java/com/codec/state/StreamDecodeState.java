package com.codec.state;

/**
 * Cursor of a stream table reader.
 */
public class StreamDecodeState {
    public int index;
    public int seed;
    public char first;
    public char second;
    public int row1;
    public int row2;
    public int col1;
    public int col2;
}
