package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.classic.IMFClassic;

/**
 * MIFARE Plus in security level 1. In this level the card answers as a MIFARE Classic,
 * through the given classic object.
 */
public class PlusSL1Impl implements IPlusSL1 {

	final CustomModules customModules;
	final IMFClassic classic;

	PlusSL1Impl(CustomModules customModules) {
		this(customModules, null);
	}

	PlusSL1Impl(CustomModules customModules, IMFClassic classic) {
		this.customModules = customModules;
		this.classic = classic;
	}
}
