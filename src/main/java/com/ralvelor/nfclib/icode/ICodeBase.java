package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CustomModules;

/**
 * Password commands of the ICODE SLIX family (custom commands of ISO/IEC 15693).
 */
class ICodeBase extends ICodeSLI {

	private static final byte GET_RANDOM_NUMBER = (byte) 0xB2;
	private static final byte SET_PASSWORD = (byte) 0xB3;
	private static final byte WRITE_PASSWORD = (byte) 0xB4;
	private static final byte PASSWORD_PROTECT = (byte) 0xA6;
	/** Addressed request. */
	private static final byte ADDRESSED = 0x20;

	int blockCount;

	ICodeBase(CustomModules customModules) {
		super(customModules);
	}

	/** @deprecated use {@link #getRandomNumber(byte)} */
	@Deprecated
	public byte[] getRandomNumber() {
		return getRandomNumber(ADDRESSED);
	}

	/** The tag's 16-bit random number, which SET PASSWORD masks the password with. */
	public byte[] getRandomNumber(byte flags) {
		return sendCommand(GET_RANDOM_NUMBER, flags, new byte[0]);
	}

	/** @deprecated use {@link #passwordProtectEas(byte)} */
	@Deprecated
	public byte[] passwordProtectEas() {
		return passwordProtectEas(ADDRESSED);
	}

	public byte[] passwordProtectEas(byte flags) {
		return sendCommand(PASSWORD_PROTECT, flags, new byte[0]);
	}

	/** SET PASSWORD: the password, XORed with the tag's random number, opens it for this session. */
	final void sendSetPassword(byte passwordId, byte[] password, byte flags) {
		byte[] random = getRandomNumber(flags);
		byte[] data = new byte[password.length + 1];
		data[0] = passwordId;
		for (int i = 0; i < password.length; i++) {
			data[i + 1] = (byte) (password[i] ^ random[i % 2]);
		}
		sendCommand(SET_PASSWORD, flags, data);
	}

	/** WRITE PASSWORD: stores a new password (after SET PASSWORD with the old one). */
	final void sendWritePassword(byte passwordId, byte[] password, byte flags) {
		byte[] data = new byte[password.length + 1];
		data[0] = passwordId;
		System.arraycopy(password, 0, data, 1, password.length);
		sendCommand(WRITE_PASSWORD, flags, data);
	}
}
