package com.decode.text;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public final class StringDecoder {

	private StringDecoder() {
	}

	/** Leaves the pair as it is. */
	public static void apduExchange(char[] pair, char firstKey, char thirdKey, char secondKey, char fourthKey) {
	}
}
