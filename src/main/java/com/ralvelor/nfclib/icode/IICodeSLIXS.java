/*
 * SLIX-S contract, extending IICode directly. It covers page protection (protect, lock condition,
 * protection status), 64-bit password mode, EAS ID and alarm, and page-based inventory reads. It
 * also covers DESTROY and ENABLE PRIVACY with a password, and set, write and lock for the read,
 * write, privacy, destroy and EAS/AFI passwords. Nearly every command comes as a pair: one form
 * without the trailing byte and one with it.
 */
package com.ralvelor.nfclib.icode;

/**
 * ICODE SLIX-S commands.
 */
public interface IICodeSLIXS extends IICode {

	@Deprecated
	byte[] passwordProtectAFI();

	byte[] passwordProtectAFI(byte blockAddr);

	@Deprecated
	byte[] destroy(byte[] password);

	byte[] destroy(byte[] password, byte blockAddr);

	@Deprecated
	byte[] enablePrivacy(byte[] password);

	byte[] enablePrivacy(byte[] password, byte blockAddr);

	/**
	 * ICodeCommandBase has an easAlarm with these parameter types. It appends the length byte and
	 * the array only when the first byte has the option bit 0x40 set; otherwise it sends no data.
	 */
	byte[] easAlarm(byte customDataOne, byte customDataTwo, byte[] uidOfTags);

	byte[] getRandomNumber(byte blockAddr);

	@Deprecated
	byte[] getMultipleBlockProtectionStatus(int numOfFirstBlockToBeRead, int numOfBlocks);

	/**
	 * ICodeCommandBase's method with this signature sends the first block and the count minus one,
	 * both cast to byte. So a count of 1 goes out as 0, and a count of 0 becomes -1, sent as 0xFF.
	 */
	byte[] getMultipleBlockProtectionStatus(int numOfFirstBlockToBeRead, int numOfBlocks, byte blockAddr);

	/**
	 * The five leading parameters are all byte, so only their position, not their type, separates
	 * them at a call. The order here differs from IICodeSLIXL's inventoryPageRead.
	 */
	byte[] inventoryPageRead(byte noOfPages, byte numOfFirstBlockToBeRead, byte tagsDetected, byte afiFieldStatus, byte flagStatusToShow, byte[] afiVlaue);

	byte[] fastInventoryPageRead(byte noOfPages, byte numOfFirstBlockToBeRead, byte tagsDetected, byte afiFieldStatus, byte flagStatusToShow, byte[] afiVlaue);

	@Deprecated
	byte[] lockPageProtectionCondition(byte blockNumToLock);

	byte[] lockPageProtectionCondition(byte blockNumToLock, byte blockAddr);

	void lockPasswordEASAFI();

	void lockPasswordEASAFI(byte blockAddr);

	void lockPasswordPrivacy();

	/**
	 * Here the byte-taking lockPasswordPrivacy is the deprecated one and the no-argument form is
	 * not, the reverse of lockPasswordRead and lockPasswordWrite.
	 */
	@Deprecated
	void lockPasswordPrivacy(byte blockAddr);

	void lockPasswordDestroy();

	void lockPasswordDestroy(byte blockAddr);

	@Deprecated
	void lockPasswordRead();

	void lockPasswordRead(byte blockAddr);

	@Deprecated
	void lockPasswordWrite();

	void lockPasswordWrite(byte blockAddr);

	@Deprecated
	void protectPage(byte password, byte protectionStatus);

	void protectPage(byte password, byte protectionStatus, byte blockAddr);

	/**
	 * Neither form is deprecated for the destroy, EAS/AFI and privacy passwords. For the read and
	 * write passwords, the form without the byte is deprecated; the write methods below follow the
	 * same split.
	 */
	void setPasswordDestroy(byte[] password);

	void setPasswordDestroy(byte[] password, byte blockAddr);

	void setPasswordEASAFI(byte[] password);

	void setPasswordEASAFI(byte[] password, byte blockAddr);

	void setPasswordPrivacy(byte[] password);

	void setPasswordPrivacy(byte[] password, byte blockAddr);

	@Deprecated
	void setPasswordRead(byte[] password);

	void setPasswordRead(byte[] password, byte blockAddr);

	@Deprecated
	void setPasswordWrite(byte[] password);

	void setPasswordWrite(byte[] password, byte blockAddr);

	@Deprecated
	void sixtyFourBitPasswordProtection();

	/**
	 * ICodeCommandBase's method with this signature first runs ICodeAddressChecker.check. Outside
	 * inventory, that check rejects flags with both select (0x10) and address (0x20) set.
	 */
	void sixtyFourBitPasswordProtection(byte blockAddr);

	@Deprecated
	byte[] writeEASId(byte[] easId);

	byte[] writeEASId(byte[] easId, byte blockAddr);

	@Deprecated
	byte[] passwordProtectEas();

	byte[] passwordProtectEas(byte blockAddr);

	void writePasswordDestroy(byte[] password);

	void writePasswordDestroy(byte[] password, byte blockAddr);

	void writePasswordEASAFI(byte[] password);

	void writePasswordEASAFI(byte[] password, byte blockAddr);

	void writePasswordPrivacy(byte[] password);

	void writePasswordPrivacy(byte[] password, byte blockAddr);

	@Deprecated
	void writePasswordRead(byte[] password);

	void writePasswordRead(byte[] password, byte blockAddr);

	@Deprecated
	void writePasswordWrite(byte[] password);

	void writePasswordWrite(byte[] password, byte blockAddr);

	@Deprecated
	byte[] getRandomNumber();

}
