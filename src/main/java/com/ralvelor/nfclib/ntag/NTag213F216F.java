package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG213 F (144 bytes user memory) and NTAG216 F (888 bytes), the field-detect variants of
 * NTAG213 and NTAG216 with the same memory layout.
 */
public class NTag213F216F extends AbstractNTag implements INTag213F216F {

	NTag213F216F(CustomModules customModules, CardType type) {
		super(customModules);
		cardType = type;
		firstPage = 4;
		if (type == CardType.NTag216F) {
			lastPage = 225;
			maxPage = 230;
			maxBytes = 888;
		} else {
			lastPage = 39;
			maxPage = 44;
			maxBytes = 144;
		}
	}
}
