package com.ralvelor.nfclib.ultralight;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * MIFARE Ultralight C: 48 pages, user memory pages 4 to 39 (144 bytes), configuration and
 * 3DES key pages 40 to 47.
 */
public class UltralightC extends Ultralight {

	UltralightC(CustomModules customModules) {
		super(customModules);
		cardType = CardType.UltralightC;
		userPageLimit = 39;
		lastWritablePage = 47;
		lastPage = 47;
		userMemory = 144;
		totalMemory = 192;
	}
}
