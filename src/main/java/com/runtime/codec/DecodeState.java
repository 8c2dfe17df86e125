package com.runtime.codec;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class DecodeState {
    public int key;
    public int index;
}
