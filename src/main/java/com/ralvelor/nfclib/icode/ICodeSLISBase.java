package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CustomModules;

/**
 * Base of ICODE SLI-S, whose memory is counted in pages.
 */
class ICodeSLISBase extends ICodeCommandBase {

	int pageSize;

	ICodeSLISBase(CustomModules customModules) {
		super(customModules);
	}
}
