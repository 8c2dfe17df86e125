package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.classic.IMFClassic;

/**
 * MIFARE Plus EV2 in security level 1. In this level the card answers as a MIFARE Classic,
 * through the given classic object.
 */
public class PlusEV2SL1Impl implements IPlusEV2SL1 {

	final CustomModules customModules;
	final IMFClassic classic;

	PlusEV2SL1Impl(CustomModules customModules) {
		this(customModules, null);
	}

	PlusEV2SL1Impl(CustomModules customModules, IMFClassic classic) {
		this.customModules = customModules;
		this.classic = classic;
	}
}
