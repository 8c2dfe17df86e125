package com.codec.state;

/**
 * Cursor of a string-table reader: positions and the last characters read.
 */
public class DecodeState {
    public int index;
    public int position;
    public int count;
    public char current;
    public char previous;
    public char currentChar;
}
