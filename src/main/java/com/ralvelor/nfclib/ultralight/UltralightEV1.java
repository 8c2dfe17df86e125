package com.ralvelor.nfclib.ultralight;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

import java.util.Arrays;

/**
 * MIFARE Ultralight EV1 in its two sizes: MF0UL11 (20 pages, 48 bytes user memory) and MF0UL21
 * (41 pages, 128 bytes user memory); the last pages hold lock and configuration bytes.
 */
public class UltralightEV1 extends Ultralight {

	/** GET_VERSION answer of MF0UL11. */
	private static final byte[] VERSION_11 = { 0x00, 0x04, 0x03, 0x01, 0x01, 0x00, 0x0B, 0x03 };
	/** GET_VERSION answer of MF0UL21. */
	private static final byte[] VERSION_21 = { 0x00, 0x04, 0x03, 0x01, 0x01, 0x00, 0x0E, 0x03 };

	UltralightEV1(CustomModules customModules) {
		super(customModules);
		// the size follows from the GET_VERSION answer
		byte[] version = customModules.getTransceive().apduExchange(new byte[] { 0x60 });
		if (Arrays.equals(version, VERSION_21)) {
			cardType = CardType.UltralightEV1_21;
			userPageLimit = 35;
			lastWritablePage = 40;
			lastPage = 40;
			userMemory = 128;
			totalMemory = 164;
		} else {
			cardType = CardType.UltralightEV1_11;
			userPageLimit = 15;
			lastWritablePage = 19;
			lastPage = 19;
			userMemory = 48;
			totalMemory = 80;
		}
	}

	public static byte[] getUltralightEV1Version_11() {
		return VERSION_11.clone();
	}

	public static byte[] getUltralightEV1Version_21() {
		return VERSION_21.clone();
	}
}
