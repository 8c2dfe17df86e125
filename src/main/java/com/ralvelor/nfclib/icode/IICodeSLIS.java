/*
 * SLI-S adds an EPC read, plus DESTROY and ENABLE PRIVACY with and without flags.
 */
package com.ralvelor.nfclib.icode;


/**
 * ICODE SLI-S commands.
 */
public interface IICodeSLIS extends IICode {

	byte[] readEPC(byte setFlagByte);

	byte[] destroy();

	byte[] destroy(byte setFlagByte);

	byte[] enablePrivacy();

	byte[] enablePrivacy(byte setFlagByte);

}
