package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG I2C 1k (888 bytes user memory, pages 4 to 225) and 2k (1904 bytes; pages 4 to 255 of
 * sector 0 are reached directly).
 */
public class NTagI2C extends AbstractNTag implements INTagI2C {

	NTagI2C(CustomModules customModules, CardType type) {
		super(customModules);
		cardType = type;
		firstPage = 4;
		if (type == CardType.NTagI2C2K) {
			lastPage = 255;
			maxPage = 255;
			maxBytes = 1904;
		} else {
			lastPage = 225;
			maxPage = 233;
			maxBytes = 888;
		}
	}

	static byte[] versionNTagI2C1K() {
		return new byte[] { 0x00, 0x04, 0x04, 0x05, 0x02, 0x00, 0x13, 0x03 };
	}

	static byte[] secondVersionNTagI2C1K() {
		return new byte[] { 0x00, 0x04, 0x04, 0x05, 0x02, 0x01, 0x13, 0x03 };
	}

	static byte[] versionNTagI2C2K() {
		return new byte[] { 0x00, 0x04, 0x04, 0x05, 0x02, 0x00, 0x15, 0x03 };
	}
}
