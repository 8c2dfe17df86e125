package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * ICODE DNA: the SLIX commands with its own card type.
 */
public class ICodeDNA extends ICodeSLIX implements IICodeDNA {

	ICodeDNA(CustomModules customModules) {
		super(customModules);
		this.cardType = CardType.ICodeDNA;
	}
}
