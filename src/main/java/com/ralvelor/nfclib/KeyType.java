package com.ralvelor.nfclib;

/**
 * Kinds of symmetric keys the library builds and diversifies.
 */
public enum KeyType {
	AES128, THREEDES, TWO_KEY_THREEDES, THREE_KEY_THREEDES
}
