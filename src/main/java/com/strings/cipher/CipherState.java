package com.strings.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class CipherState {
    public int index;
    public int current;
}
