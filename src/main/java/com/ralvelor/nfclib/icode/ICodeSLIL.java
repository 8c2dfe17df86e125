/*
 * Sends destroy (0xB9) and privacy (0xBA) commands with empty payloads to a tag type with 8 blocks
 * of 4 bytes, through the inherited transceive.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;

/**
 * <code>ICodeSLIL</code> controls the functionality provided by the ICODE SLIL family of tags.
 */
public class ICodeSLIL extends ICodeCommandBase implements IICodeSLIL {
	
	ICodeSLIL (CustomModules customModulesHandle ) {
		super(customModulesHandle);
		this.cardType = CardType.ICodeSLIL;
		this.blockSize = 4;
		this.numBlocks = 8;
	}

	@Override
	@Deprecated
	public byte[] destroy() {
		// The fixed flag byte 0x20 is the ISO 15693 addressed flag, and it bypasses the flag
		// checks.
		return super.transceive((byte)0xB9, (byte)(0x00 | 0x20), new byte[]{ });
	}

	@Override
	public byte[] destroy(byte setFlagByte) {

		// Both checks run here, description first; enablePrivacy runs only the address check.
		ICodeAddressChecker.checkDescription(setFlagByte);

		ICodeAddressChecker.checkAddress(setFlagByte);

		return super.transceive((byte)0xB9, setFlagByte, new byte[]{ });
	}

	@Override
	@Deprecated
	public byte[] enablePrivacy() {
		return super.transceive((byte)0xBA, (byte)(0x00 | 0x20), new byte[]{ });
	}
	
	@Override
	public byte[] enablePrivacy(byte setFlagByte) {

		ICodeAddressChecker.checkAddress(setFlagByte);

		return super.transceive((byte)0xBA, setFlagByte, new byte[]{ });
	}

}
