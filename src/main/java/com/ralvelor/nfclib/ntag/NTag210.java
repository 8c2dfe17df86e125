/*
 * Sets the NTAG210 memory bounds and holds its GET_VERSION answer.
 */
package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG210: 20 pages, user memory pages 4 to 15 (48 bytes).
 */
public class NTag210 extends AbstractNTag implements INTag210 {

	NTag210(CustomModules customModules) {
		super(customModules);
		cardType = CardType.NTag210;
		firstPage = 4;
		// Pages 4 to 15 inclusive are 12 pages of 4 bytes, which gives maxBytes 48.
		lastPage = 15;
		maxPage = 19;
		maxBytes = 48;
	}

	static byte[] versionNTag210() {
		// Builds a new array on each call, so callers may change it.
		return new byte[] { 0x00, 0x04, 0x04, 0x01, 0x01, 0x00, 0x0B, 0x03 };
	}
}
