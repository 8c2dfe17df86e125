package com.strings.cipher;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public final class CryptoUtil {

	private CryptoUtil() {
	}

	/** Leaves the key stream as it is. */
	public static void mixStep(char[] shift, char[] last, int index) {
	}
}
