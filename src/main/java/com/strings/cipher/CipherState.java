package com.strings.cipher;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public class CipherState {
	public int index;
	public char current;
}
