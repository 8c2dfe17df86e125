package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.interfaces.IApduHandler;

import java.util.Arrays;

/**
 * MIFARE Plus EV1 in security level 3.
 */
public class PlusEV1SL3Card extends PlusSL3Card implements IPlusEV1SL3 {

	PlusEV1SL3Card(CustomModules customModules) {
		super(customModules);
	}
	/**
	 * GET_VERSION (0x60): the card answers in three frames, each more to come while its status
	 * is 0xAF; the 28 bytes are vendor, type, subtype, major and minor version, storage size and
	 * protocol for hardware and software, then UID, batch number and production week and year.
	 */
	public byte[] getVersion() {
		IApduHandler handler = customModules.getTransceive();
		byte[] version = new byte[0];
		byte[] response = handler.apduExchange(new byte[] { 0x60 });
		while (response != null && response.length > 0 && response[0] == (byte) 0xAF) {
			version = CustomModules.getUtility().append(version, Arrays.copyOfRange(response, 1, response.length));
			response = handler.apduExchange(new byte[] { (byte) 0xAF });
		}
		if (response == null || response.length == 0 || (response[0] != (byte) 0x90 && response[0] != 0x00)) {
			throw new PICCException("GET_VERSION failed");
		}
		return CustomModules.getUtility().append(version, Arrays.copyOfRange(response, 1, response.length));
	}
}
