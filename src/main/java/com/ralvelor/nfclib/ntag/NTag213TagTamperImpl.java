/*
 * Sets the NTAG213 TT memory bounds and holds its GET_VERSION answer.
 */
package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG213 TT: 45 pages, user memory pages 4 to 39 (144 bytes).
 */
public class NTag213TagTamperImpl extends AbstractNTag implements INTag213TagTamper {

	NTag213TagTamperImpl(CustomModules customModules) {
		super(customModules);
		cardType = CardType.NTag213TagTamper;
		firstPage = 4;
		// Pages 4 to 39 are 36 pages of 4 bytes, so maxBytes is 144; maxPage 44 counts the 45
		// pages from 0.
		lastPage = 39;
		maxPage = 44;
		maxBytes = 144;
	}

	static byte[] versionNTag213TagTamper() {
		return new byte[] { 0x00, 0x04, 0x04, 0x02, 0x03, 0x00, 0x0F, 0x03 };
	}
}
