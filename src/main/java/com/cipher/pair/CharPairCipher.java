package com.cipher.pair;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public final class CharPairCipher {

	private CharPairCipher() {
	}

	/** Leaves the pair as it is. */
	public static void decodePair(char[] pair, char firstKey, char fourthKey, char secondKey, char thirdKey) {
	}
}
