package com.decoder.state;

/** Holder of a caller's string-decoding state (position and seed); it decodes nothing itself. */
public final class DecodeState {
    public int seed;
    public int index;
}
