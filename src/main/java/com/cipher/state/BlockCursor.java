package com.cipher.state;

/** Holder of a string-table caller's read position; it decodes nothing itself. */
public final class BlockCursor {
    public int position;
}
