/*
 * Sends a command and, while the card answers with status 91 AF, keeps requesting the next frame
 * and appends its data to what came before. The caller gets a single response holding all the
 * data, with the response code of the last frame.
 */
package com.ralvelor.nfclib.desfire;

import common.CryptoProvider;

class ChainingAwareMIFAREAPDUHandler extends MIFAREPrimeAPDUHandler {

	final static ChainingAwareMIFAREAPDUHandler INS				= new ChainingAwareMIFAREAPDUHandler();
	private static final byte					CMD_MORE_DATA	= (byte) 0xAF;

	private ChainingAwareMIFAREAPDUHandler() {
	}

	@Override
	public ResponseAPDU transceive(CommandAPDU commandAPDU) {
		ResponseAPDU responseAPDU = super.transceive(commandAPDU);
		byte[] responseBytes = responseAPDU.getResponseData();
		// status 91 AF: more frames follow
		while ((responseAPDU.getSW1() == (byte) 0x91)
						&& (responseAPDU.getSW2() == CMD_MORE_DATA)) {
			// Follow-up frames use class 0x90, INS 0xAF and zero parameters, with no data.
			responseAPDU = super.transceive(new MIFAREPrimeAPDU(
							(byte) 0x90,
							CMD_MORE_DATA,
							(byte) 0x00,
							(byte) 0x00));
			responseBytes = CryptoProvider
							.getInstance()
							.concat(new byte[][] { responseBytes,
											responseAPDU.getResponseData() });
		}

		responseAPDU = new ResponseAPDU(responseBytes, responseAPDU.getResponseCode());
		return responseAPDU;
	}
}
