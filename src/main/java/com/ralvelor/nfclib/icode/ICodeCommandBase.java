package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CustomModules;

/**
 * ICODE tags that send their commands as (command, flags, data).
 */
class ICodeCommandBase extends ICode {

	final CustomModules reader;

	ICodeCommandBase(CustomModules customModules) {
		super(customModules);
		this.reader = customModules;
	}

	final byte[] transceive(byte command, byte flags, byte[] data) {
		return sendCommand(command, flags, data);
	}
}
