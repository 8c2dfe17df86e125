package com.support.cipher;

/**
 * Cursor, current character and rotation of DESFireFactory's shifted-string reader.
 */
public class ShiftCipherState {
    public int index;
    public char current;
    public int shift;
}
