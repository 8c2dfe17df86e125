/*
 * Base of the security level 3 cards, holding only the shared modules.
 */
package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;

/**
 * MIFARE Plus in security level 3.
 */
public class PlusSL3Card implements IPlusSL3 {

	/**
	 * PlusEV1SL3Card takes its transceiver for GET_VERSION from this field.
	 */
	final CustomModules customModules;

	PlusSL3Card(CustomModules customModules) {
		this.customModules = customModules;
	}
}
