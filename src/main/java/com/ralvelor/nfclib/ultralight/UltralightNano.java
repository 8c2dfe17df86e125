/*
 * Picks the Nano's size from its GET_VERSION answer at construction and holds the four answers it
 * knows, so constructing one needs a working transceiver.
 */
package com.ralvelor.nfclib.ultralight;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

import java.util.Arrays;

/**
 * MIFARE Ultralight Nano with 40 or 48 bytes of user memory (pages 4 to 13 or 4 to 15), each in
 * a 17 pF and a 50 pF version.
 */
public class UltralightNano extends Ultralight {

	private static final byte[] VERSION_40_17PF = { 0x00, 0x04, 0x03, 0x01, 0x02, 0x00, 0x0B, 0x03 };
	private static final byte[] VERSION_40_50PF = { 0x00, 0x04, 0x03, 0x02, 0x02, 0x00, 0x0B, 0x03 };
	private static final byte[] VERSION_48_17PF = { 0x00, 0x04, 0x03, 0x01, 0x02, 0x01, 0x0B, 0x03 };
	private static final byte[] VERSION_48_50PF = { 0x00, 0x04, 0x03, 0x02, 0x02, 0x01, 0x0B, 0x03 };

	UltralightNano(CustomModules customModules) {
		super(customModules);
		// the size follows from the GET_VERSION answer
		byte[] version = customModules.getTransceive().apduExchange(new byte[] { 0x60 });
		// Only an exact match with one of the two 40-byte answers gives the 40-byte type; any
		// other answer, null included, falls to the 48-byte type.
		if (Arrays.equals(version, VERSION_40_17PF) || Arrays.equals(version, VERSION_40_50PF)) {
			cardType = CardType.UltralightNano_40;
			// Pages 4 to 13 are 10 pages of 4 bytes, the 40 bytes set below; pages 4 to 15 give
			// 48.
			userPageLimit = 13;
			userMemory = 40;
		} else {
			cardType = CardType.UltralightNano_48;
			userPageLimit = 15;
			userMemory = 48;
		}
	}

	/**
	 * The getters hand out copies, so callers cannot change the constants compared above.
	 */
	public static byte[] getUltralightNanoVersion_40_17pf() {
		return VERSION_40_17PF.clone();
	}

	public static byte[] getUltralightNanoVersion_40_50pf() {
		return VERSION_40_50PF.clone();
	}

	public static byte[] getUltralightNanoVersion_48_17pf() {
		return VERSION_48_17PF.clone();
	}

	public static byte[] getUltralightNanoVersion_48_50pf() {
		return VERSION_48_50PF.clone();
	}
}
