package com.protection.cipher;

/**
 * Plain holder for a helper of the code's string-table decoder. The tables are blank in this
 * tree; this class decodes nothing and leaves its input as it is.
 */
public final class CharPairCipher {

	private CharPairCipher() {
	}

	/** Returns the character's own value as its row. */
	public static int rowOf(char c, char key) {
		return c;
	}

	/** Returns the character's own value as its column. */
	public static int columnOf(char c, char key) {
		return c;
	}

	/** Returns the index unchanged. */
	public static int shift(int index, char key) {
		return index;
	}

	/** Returns the row unchanged. */
	public static int indexOf(int row, int column, char key) {
		return row;
	}
}
