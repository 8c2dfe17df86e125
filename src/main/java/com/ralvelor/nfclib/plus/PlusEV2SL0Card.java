package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;

/**
 * MIFARE Plus EV2 in security level 0.
 */
public class PlusEV2SL0Card extends PlusEV1SL0Card implements IPlusEV2SL0 {

	PlusEV2SL0Card(CustomModules customModules) {
		super(customModules);
	}
}
