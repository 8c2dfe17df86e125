package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * ICODE SLIX2: the SLIX commands with its own card type.
 */
public class ICodeSLIX2 extends ICodeSLIX implements IICodeSLIX2 {

	ICodeSLIX2(CustomModules customModules) {
		super(customModules);
		this.cardType = CardType.ICodeSLIX2;
	}
}
