package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG213 (45 pages, 144 bytes user memory), NTAG215 (135 pages, 504 bytes) and NTAG216 (231 pages,
 * 888 bytes); user memory starts at page 4. Also holds the GET_VERSION answers of the NTAG21x F
 * variants.
 */
public class NTag213215216 extends AbstractNTag implements INTag213215216 {

	NTag213215216(CustomModules customModules, CardType type) {
		super(customModules);
		cardType = type;
		firstPage = 4;
		if (type == CardType.NTag215) {
			lastPage = 129;
			maxPage = 134;
			maxBytes = 504;
		} else if (type == CardType.NTag216) {
			lastPage = 225;
			maxPage = 230;
			maxBytes = 888;
		} else {
			lastPage = 39;
			maxPage = 44;
			maxBytes = 144;
		}
	}

	static byte[] versionNTag213() {
		return new byte[] { 0x00, 0x04, 0x04, 0x02, 0x01, 0x00, 0x0F, 0x03 };
	}

	static byte[] versionNTag215() {
		return new byte[] { 0x00, 0x04, 0x04, 0x02, 0x01, 0x00, 0x11, 0x03 };
	}

	static byte[] versionNTag216() {
		return new byte[] { 0x00, 0x04, 0x04, 0x02, 0x01, 0x00, 0x13, 0x03 };
	}

	static byte[] versionNTag213F() {
		return new byte[] { 0x00, 0x04, 0x04, 0x04, 0x01, 0x00, 0x0F, 0x03 };
	}

	static byte[] versionNTag216F() {
		return new byte[] { 0x00, 0x04, 0x04, 0x04, 0x01, 0x00, 0x13, 0x03 };
	}

	static byte[] secondVersionNTag216F() {
		return new byte[] { 0x00, 0x04, 0x04, 0x04, 0x01, 0x01, 0x13, 0x03 };
	}
}
