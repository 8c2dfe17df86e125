package com.protection.cipher;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public final class CharBlockCipher {

	private CharBlockCipher() {
	}

	/** Leaves the block as it is. */
	public static void process(char[] block, int[] key, boolean encrypt) {
	}
}
