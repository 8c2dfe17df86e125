package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.classic.IMFClassic;

/**
 * MIFARE Plus EV1 in security level 1. In this level the card answers as a MIFARE Classic,
 * through the given classic object.
 */
public class PlusEV1SL1Impl implements IPlusEV1SL1 {

	final CustomModules customModules;
	final IMFClassic classic;

	PlusEV1SL1Impl(CustomModules customModules) {
		this(customModules, null);
	}

	PlusEV1SL1Impl(CustomModules customModules, IMFClassic classic) {
		this.customModules = customModules;
		this.classic = classic;
	}
}
