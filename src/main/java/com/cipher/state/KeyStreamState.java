package com.cipher.state;

/** Holder of a string-table caller's position and current value; it decodes nothing itself. */
public final class KeyStreamState {
    public int index;
    public char value;
}
