/*
 * Sets the NTAG212 memory bounds and holds its GET_VERSION answer.
 */
package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG212: 41 pages, user memory pages 4 to 35 (128 bytes).
 */
public class NTag212Impl extends AbstractNTag implements INTag212 {

	NTag212Impl(CustomModules customModules) {
		super(customModules);
		cardType = CardType.NTag212;
		firstPage = 4;
		// Pages 4 to 35 inclusive are 32 pages of 4 bytes, so maxBytes is 128; maxPage 40 counts
		// 41 pages from 0.
		lastPage = 35;
		maxPage = 40;
		maxBytes = 128;
	}

	static byte[] versionNTag212() {
		return new byte[] { 0x00, 0x04, 0x04, 0x01, 0x01, 0x00, 0x0E, 0x03 };
	}
}
