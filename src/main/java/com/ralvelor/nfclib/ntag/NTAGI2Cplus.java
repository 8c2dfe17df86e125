package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG I2C plus 1k (888 bytes user memory, pages 4 to 225) and 2k (1912 bytes; pages 4 to 255 of
 * sector 0 are reached directly).
 */
public class NTAGI2Cplus extends AbstractNTag implements INTAGI2Cplus {

	NTAGI2Cplus(CustomModules customModules, CardType type) {
		super(customModules);
		cardType = type;
		firstPage = 4;
		if (type == CardType.NTagI2CPlus2K) {
			lastPage = 255;
			maxPage = 255;
			maxBytes = 1912;
		} else {
			lastPage = 225;
			maxPage = 235;
			maxBytes = 888;
		}
	}

	static byte[] versionNTagI2CPlus1K() {
		return new byte[] { 0x00, 0x04, 0x04, 0x05, 0x02, 0x02, 0x13, 0x03 };
	}

	static byte[] versionNTagI2CPlus2K() {
		return new byte[] { 0x00, 0x04, 0x04, 0x05, 0x02, 0x02, 0x15, 0x03 };
	}
}
