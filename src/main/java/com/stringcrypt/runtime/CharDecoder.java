package com.stringcrypt.runtime;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public final class CharDecoder {

	private CharDecoder() {
	}

	/** Returns a copy of the input (an empty array for none). */
	public static char[] decode(long key, char[] data) {
		return data == null ? new char[0] : data.clone();
	}
}
