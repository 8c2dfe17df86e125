package com.runtime.codec;

/** Holder of a caller's string-decoding state (position and key); it decodes nothing itself. */
public final class DecodeState {
    public int key;
    public int index;
}
