package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;

/**
 * MIFARE Plus EV1 in security level 0.
 */
public class PlusEV1SL0Card extends PlusSL0Card implements IPlusEV1SL0 {

	PlusEV1SL0Card(CustomModules customModules) {
		super(customModules);
	}
}
