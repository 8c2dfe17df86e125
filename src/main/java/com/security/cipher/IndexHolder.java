package com.security.cipher;

/**
 * State holder of a string-table caller (per-class hidden strings). It only holds the caller's
 * counters; it decodes nothing and holds no table contents.
 */
public final class IndexHolder {
    public int index;
    public int value;
    public int apduExchange;
}
