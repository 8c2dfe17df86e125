/*
 * SLI-L adds DESTROY and ENABLE PRIVACY, each with and without a flags byte.
 */
package com.ralvelor.nfclib.icode;


/**
 * ICODE SLI-L commands.
 */
public interface IICodeSLIL extends IICode {

	byte[] destroy();

	byte[] destroy(byte setFlagByte);

	byte[] enablePrivacy();

	byte[] enablePrivacy(byte setFlagByte);

}
