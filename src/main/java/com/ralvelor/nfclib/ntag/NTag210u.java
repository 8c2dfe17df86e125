/*
 * Sets the NTAG210u memory bounds, the same as NTAG210's, and holds the four GET_VERSION answers
 * that identify it.
 */
package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG210u: 20 pages, user memory pages 4 to 15 (48 bytes); its versions differ in the last byte.
 */
public class NTag210u extends AbstractNTag implements INTag210u {

	NTag210u(CustomModules customModules) {
		super(customModules);
		cardType = CardType.NTag210u;
		firstPage = 4;
		lastPage = 15;
		maxPage = 19;
		maxBytes = 48;
	}

	/**
	 * The four answers differ only in bytes 3 and 5, giving the four combinations of their two
	 * values.
	 */
	static byte[] firstVersionNTag210u() {
		return new byte[] { 0x00, 0x04, 0x04, 0x01, 0x02, 0x00, 0x0B, 0x03 };
	}

	static byte[] secondVersionNTag210u() {
		return new byte[] { 0x00, 0x04, 0x04, 0x02, 0x02, 0x00, 0x0B, 0x03 };
	}

	static byte[] thirdVersionNTag210u() {
		return new byte[] { 0x00, 0x04, 0x04, 0x01, 0x02, 0x01, 0x0B, 0x03 };
	}

	static byte[] fourthVersionNTag210u() {
		// Each getter builds a new array, so a caller changing one affects no other.
		return new byte[] { 0x00, 0x04, 0x04, 0x02, 0x02, 0x01, 0x0B, 0x03 };
	}
}
