package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CustomModules;

/**
 * ICODE tags that send their commands as (command, flags, data), with the NXP custom commands of
 * the SLIX-S / SLIX-L / SLIX2 family (ISO/IEC 15693 custom command codes 0xA2 to 0xBB). The
 * deprecated forms without flags send an addressed request (0x20) and, like ICodeSLIX's, pass
 * the password as given; the forms with flags check them and XOR the password with the tag's
 * random number (SET PASSWORD).
 */
class ICodeCommandBase extends ICode {

	/** Password identifiers of SET / WRITE / LOCK PASSWORD. */
	static final byte PWD_READ = 0x01;
	static final byte PWD_WRITE = 0x02;
	static final byte PWD_PRIVACY = 0x04;
	static final byte PWD_DESTROY = 0x08;
	static final byte PWD_EAS_AFI = 0x10;

	private static final byte ADDRESSED = 0x20;
	/** The option flag: for PASSWORD PROTECT EAS/AFI it selects AFI, for EAS ALARM the EAS ID mask. */
	private static final byte OPTION = 0x40;

	private static final byte EAS_ALARM = (byte) 0xA5;
	private static final byte PASSWORD_PROTECT_EAS_AFI = (byte) 0xA6;
	private static final byte WRITE_EAS_ID = (byte) 0xA7;
	private static final byte INVENTORY_PAGE_READ = (byte) 0xB0;
	private static final byte FAST_INVENTORY_PAGE_READ = (byte) 0xB1;
	private static final byte GET_RANDOM_NUMBER = (byte) 0xB2;
	private static final byte SET_PASSWORD = (byte) 0xB3;
	private static final byte WRITE_PASSWORD = (byte) 0xB4;
	private static final byte LOCK_PASSWORD = (byte) 0xB5;
	private static final byte PROTECT_PAGE = (byte) 0xB6;
	private static final byte LOCK_PAGE_PROTECTION_CONDITION = (byte) 0xB7;
	private static final byte GET_MULTIPLE_BLOCK_PROTECTION_STATUS = (byte) 0xB8;
	private static final byte SIXTY_FOUR_BIT_PASSWORD_PROTECTION = (byte) 0xBB;

	final CustomModules reader;
	/** Number of protection pages (SLIX-S, SLIX-L). */
	int maxPages;

	ICodeCommandBase(CustomModules customModules) {
		super(customModules);
		this.reader = customModules;
	}

	final byte[] transceive(byte command, byte flags, byte[] data) {
		return sendCommand(command, flags, data);
	}

	@Deprecated
	byte[] getRandomNumber() {
		return sendCommand(GET_RANDOM_NUMBER, ADDRESSED, new byte[0]);
	}

	/** GET RANDOM NUMBER: the tag's 16-bit random number that SET PASSWORD masks with. */
	byte[] getRandomNumber(byte flags) {
		ICodeAddressChecker.check(flags);
		return sendCommand(GET_RANDOM_NUMBER, flags, new byte[0]);
	}

	// ---- SET PASSWORD

	private void setPassword(byte passwordId, byte[] password) {
		sendCommand(SET_PASSWORD, ADDRESSED, CustomModules.getUtility().append(passwordId, password));
	}

	private void setPassword(byte passwordId, byte[] password, byte flags) {
		ICodeAddressChecker.checkPasswordFlags(flags);
		byte[] random = getRandomNumber(flags);
		byte[] masked = new byte[password.length];
		for (int i = 0; i < password.length; i++) {
			masked[i] = (byte) (password[i] ^ random[i % 2]);
		}
		sendCommand(SET_PASSWORD, flags, CustomModules.getUtility().append(passwordId, masked));
	}

	@Deprecated
	void setPasswordRead(byte[] password) {
		setPassword(PWD_READ, password);
	}

	void setPasswordRead(byte[] password, byte flags) {
		setPassword(PWD_READ, password, flags);
	}

	@Deprecated
	void setPasswordWrite(byte[] password) {
		setPassword(PWD_WRITE, password);
	}

	void setPasswordWrite(byte[] password, byte flags) {
		setPassword(PWD_WRITE, password, flags);
	}

	@Deprecated
	void setPasswordPrivacy(byte[] password) {
		setPassword(PWD_PRIVACY, password);
	}

	void setPasswordPrivacy(byte[] password, byte flags) {
		setPassword(PWD_PRIVACY, password, flags);
	}

	@Deprecated
	void setPasswordDestroy(byte[] password) {
		setPassword(PWD_DESTROY, password);
	}

	void setPasswordDestroy(byte[] password, byte flags) {
		setPassword(PWD_DESTROY, password, flags);
	}

	@Deprecated
	void setPasswordEASAFI(byte[] password) {
		setPassword(PWD_EAS_AFI, password);
	}

	void setPasswordEASAFI(byte[] password, byte flags) {
		setPassword(PWD_EAS_AFI, password, flags);
	}

	// ---- WRITE PASSWORD

	private void writePassword(byte passwordId, byte[] password, byte flags) {
		ICodeAddressChecker.checkPasswordFlags(flags);
		sendCommand(WRITE_PASSWORD, flags, CustomModules.getUtility().append(passwordId, password));
	}

	@Deprecated
	void writePasswordRead(byte[] password) {
		writePassword(PWD_READ, password, ADDRESSED);
	}

	void writePasswordRead(byte[] password, byte flags) {
		writePassword(PWD_READ, password, flags);
	}

	@Deprecated
	void writePasswordWrite(byte[] password) {
		writePassword(PWD_WRITE, password, ADDRESSED);
	}

	void writePasswordWrite(byte[] password, byte flags) {
		writePassword(PWD_WRITE, password, flags);
	}

	@Deprecated
	void writePasswordPrivacy(byte[] password) {
		writePassword(PWD_PRIVACY, password, ADDRESSED);
	}

	void writePasswordPrivacy(byte[] password, byte flags) {
		writePassword(PWD_PRIVACY, password, flags);
	}

	@Deprecated
	void writePasswordDestroy(byte[] password) {
		writePassword(PWD_DESTROY, password, ADDRESSED);
	}

	void writePasswordDestroy(byte[] password, byte flags) {
		writePassword(PWD_DESTROY, password, flags);
	}

	@Deprecated
	void writePasswordEASAFI(byte[] password) {
		writePassword(PWD_EAS_AFI, password, ADDRESSED);
	}

	void writePasswordEASAFI(byte[] password, byte flags) {
		writePassword(PWD_EAS_AFI, password, flags);
	}

	// ---- LOCK PASSWORD

	private void lockPassword(byte passwordId, byte flags) {
		ICodeAddressChecker.checkAddressing(flags);
		sendCommand(LOCK_PASSWORD, flags, new byte[]{passwordId});
	}

	@Deprecated
	void lockPasswordRead() {
		lockPassword(PWD_READ, ADDRESSED);
	}

	void lockPasswordRead(byte flags) {
		lockPassword(PWD_READ, flags);
	}

	@Deprecated
	void lockPasswordWrite() {
		lockPassword(PWD_WRITE, ADDRESSED);
	}

	void lockPasswordWrite(byte flags) {
		lockPassword(PWD_WRITE, flags);
	}

	@Deprecated
	void lockPasswordPrivacy() {
		lockPassword(PWD_PRIVACY, ADDRESSED);
	}

	void lockPasswordPrivacy(byte flags) {
		lockPassword(PWD_PRIVACY, flags);
	}

	@Deprecated
	void lockPasswordDestroy() {
		lockPassword(PWD_DESTROY, ADDRESSED);
	}

	void lockPasswordDestroy(byte flags) {
		lockPassword(PWD_DESTROY, flags);
	}

	@Deprecated
	void lockPasswordEASAFI() {
		lockPassword(PWD_EAS_AFI, ADDRESSED);
	}

	void lockPasswordEASAFI(byte flags) {
		lockPassword(PWD_EAS_AFI, flags);
	}

	// ---- EAS / AFI

	/** PASSWORD PROTECT EAS/AFI: without the option flag it protects EAS, with it AFI. */
	@Deprecated
	byte[] passwordProtectEas() {
		return sendCommand(PASSWORD_PROTECT_EAS_AFI, ADDRESSED, new byte[0]);
	}

	byte[] passwordProtectEas(byte flags) {
		ICodeAddressChecker.check(flags);
		return sendCommand(PASSWORD_PROTECT_EAS_AFI, flags, new byte[0]);
	}

	/** WRITE EAS ID: the 16-bit EAS identifier. */
	@Deprecated
	byte[] writeEASId(byte[] easId) {
		return sendCommand(WRITE_EAS_ID, ADDRESSED, easId);
	}

	byte[] writeEASId(byte[] easId, byte flags) {
		ICodeAddressChecker.check(flags);
		return sendCommand(WRITE_EAS_ID, flags, easId);
	}

	/**
	 * EAS ALARM; with the option flag the request carries the EAS ID mask length and the mask,
	 * and only tags whose EAS ID matches answer.
	 */
	byte[] easAlarm(byte flags, byte maskLength, byte[] mask) {
		FlagChecker.checkFlags(flags);
		byte[] data = new byte[0];
		if ((flags & OPTION) != 0) {
			data = CustomModules.getUtility().append(maskLength, mask == null ? new byte[0] : mask);
		}
		return sendCommand(EAS_ALARM, flags, data);
	}

	// ---- pages

	/** PROTECT PAGE: the page address and its protection status (read / write by password). */
	@Deprecated
	void protectPage(byte pageAddress, byte protectionStatus) {
		sendCommand(PROTECT_PAGE, ADDRESSED, new byte[]{pageAddress, protectionStatus});
	}

	void protectPage(byte pageAddress, byte protectionStatus, byte flags) {
		ICodeAddressChecker.check(flags);
		sendCommand(PROTECT_PAGE, flags, new byte[]{pageAddress, protectionStatus});
	}

	@Deprecated
	byte[] lockPageProtectionCondition(byte pageAddress) {
		return sendCommand(LOCK_PAGE_PROTECTION_CONDITION, ADDRESSED, new byte[]{pageAddress});
	}

	byte[] lockPageProtectionCondition(byte pageAddress, byte flags) {
		ICodeAddressChecker.check(flags);
		return sendCommand(LOCK_PAGE_PROTECTION_CONDITION, flags, new byte[]{pageAddress});
	}

	/** GET MULTIPLE BLOCK PROTECTION STATUS: one status byte per block. */
	@Deprecated
	byte[] getMultipleBlockProtectionStatus(int firstBlock, int numberOfBlocks) {
		return getMultipleBlockProtectionStatus(firstBlock, numberOfBlocks, ADDRESSED);
	}

	byte[] getMultipleBlockProtectionStatus(int firstBlock, int numberOfBlocks, byte flags) {
		ICodeAddressChecker.check(flags);
		return sendCommand(GET_MULTIPLE_BLOCK_PROTECTION_STATUS, flags,
				new byte[]{(byte) firstBlock, (byte) (numberOfBlocks - 1)});
	}

	/** 64-BIT PASSWORD PROTECTION: read and write passwords must both be given from now on. */
	@Deprecated
	void sixtyFourBitPasswordProtection() {
		sendCommand(SIXTY_FOUR_BIT_PASSWORD_PROTECTION, ADDRESSED, new byte[0]);
	}

	void sixtyFourBitPasswordProtection(byte flags) {
		ICodeAddressChecker.check(flags);
		sendCommand(SIXTY_FOUR_BIT_PASSWORD_PROTECTION, flags, new byte[0]);
	}

	// ---- inventory page read

	/**
	 * INVENTORY PAGE READ: inventory flags, the AFI when the AFI flag (0x10) is set, the mask
	 * length and mask, then the first page and the number of pages.
	 */
	byte[] inventoryPageRead(byte flags, byte afi, byte maskLength, byte firstPage, byte numberOfPages, byte[] mask) {
		return sendCommand(INVENTORY_PAGE_READ, flags, inventoryData(flags, afi, maskLength, firstPage, numberOfPages, mask));
	}

	byte[] fastInventoryPageRead(byte flags, byte afi, byte maskLength, byte firstPage, byte numberOfPages, byte[] mask) {
		return sendCommand(FAST_INVENTORY_PAGE_READ, flags, inventoryData(flags, afi, maskLength, firstPage, numberOfPages, mask));
	}

	private static byte[] inventoryData(byte flags, byte afi, byte maskLength, byte firstPage, byte numberOfPages, byte[] mask) {
		ICodeAddressChecker.checkInventoryFlags(flags);
		byte[] maskBytes = mask == null ? new byte[0] : mask;
		byte[] data = CustomModules.getUtility().append(maskLength, maskBytes);
		if ((flags & FlagChecker.SELECT) != 0) {
			// with the inventory flag, 0x10 is the AFI flag
			data = CustomModules.getUtility().append(afi, data);
		}
		return CustomModules.getUtility().append(data, new byte[]{firstPage, numberOfPages});
	}
}
