/*
 * Static byte helpers: one strips the 0x80-then-zeros padding from the end of data, and one
 * formats a single byte as hex through the shared crypto provider.
 */
package com.ralvelor.nfclib.desfire;

import common.CryptoProvider;

class CryptoUtil {

	/**
	 * Removes MAC Method2 Padding.
	 */
	static byte[] removeMethod2Padding(byte[] data) {
		int lastDataIndex = data.length - 1;

		byte lastByte = 0x00;
		while (lastDataIndex >= 0 && (lastByte = data[lastDataIndex]) == 0x00) {
			lastDataIndex -= 1;
		}
		// Example: {0x41, 0x80, 0x00} stops at index 1 with lastByte 0x80 and returns {0x41}. Data
		// with no 0x80 before its trailing zeros, including all-zero data, comes back unchanged.
		if ((lastByte & 0xFF) == 0x80) {
			byte[] out = new byte[lastDataIndex];
			System.arraycopy(data, 0, out, 0, lastDataIndex);
			data = out;
		}

		return data;
	}

	static String byteToHexString(byte aByte) {
		return CryptoProvider.getInstance().toHexString(new byte[] { aByte });
	}
}
