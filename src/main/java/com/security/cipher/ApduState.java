package com.security.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class ApduState {
    public int index;
    public int current;
    public int rotation;
    public int position;
    public int shift;
    public int tempValue;
    public int value;
    public int currentChar;
}
