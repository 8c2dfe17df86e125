/*
 * Base of the security level 0 cards; it keeps only the shared modules.
 */
package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;

/**
 * MIFARE Plus in security level 0.
 */
public class PlusSL0Card implements IPlusSL0 {

	/**
	 * Package visible, so subclasses in this package read it directly.
	 */
	final CustomModules customModules;

	PlusSL0Card(CustomModules customModules) {
		this.customModules = customModules;
	}
}
