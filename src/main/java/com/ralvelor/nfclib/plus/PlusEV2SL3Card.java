package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;

/**
 * MIFARE Plus EV2 in security level 3.
 */
public class PlusEV2SL3Card extends PlusEV1SL3Card implements IPlusEV2SL3 {

	PlusEV2SL3Card(CustomModules customModules) {
		super(customModules);
	}
}
