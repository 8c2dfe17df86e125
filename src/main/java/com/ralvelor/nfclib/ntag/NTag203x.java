package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * NTAG203: 42 pages, user memory pages 4 to 39 (144 bytes). It has no GET_VERSION.
 */
public class NTag203x extends AbstractNTag implements INTag203x {

	NTag203x(CustomModules customModules) {
		super(customModules);
		cardType = CardType.NTag203X;
		firstPage = 4;
		lastPage = 39;
		maxPage = 41;
		maxBytes = 144;
	}
}
