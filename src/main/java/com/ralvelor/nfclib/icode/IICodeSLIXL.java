/*
 * SLIX-L contract, extending IICode directly rather than IICodeSLI. It adds DESTROY and ENABLE
 * PRIVACY taking bytes, EAS ID write and EAS alarm, page-based inventory reads, and password set,
 * write and lock for destroy, privacy and EAS/AFI. Most commands pair a deprecated form without a
 * trailing byte with one that takes it.
 */
package com.ralvelor.nfclib.icode;

/**
 * ICODE SLIX-L commands.
 */
public interface IICodeSLIXL extends IICode {

	byte[] passwordProtectAfi();

	byte[] destroy(byte[] data);

	byte[] enablePrivacy(byte[] key);

	@Deprecated
	void setPasswordDestroy(byte[] password);

	@Deprecated
	void writePasswordDestroy(byte[] password);

	@Deprecated
	byte[] passwordProtectEas();

	@Deprecated
	void lockPasswordEASAFI();

	@Deprecated
	void setPasswordEASAFI(byte[] password);

	@Deprecated
	void lockPasswordPrivacy();

	@Deprecated
	void setPasswordPrivacy(byte[] password);

	@Deprecated
	byte[] writeEASId(byte[] settingOption);

	byte[] writeEASId(byte[] settingOption, byte write);

	byte[] easAlarm(byte flag, byte easAFI, byte[] uid);

	@Deprecated
	byte[] getRandomNumber();

	byte[] getRandomNumber(byte flag);

	/**
	 * Same parameter types and order as ICodeCommandBase.inventoryPageRead. That method puts the
	 * AFI into the request only when the inventory flags have 0x10 set, then sends the mask
	 * length, the mask (empty if null), the first page and the page count.
	 */
	byte[] inventoryPageRead(byte flag, byte afi, byte maskLen, byte offset, byte pages, byte[] uid);

	byte[] fastInventoryPageRead(byte flag, byte afi, byte maskLen, byte offset, byte pages, byte[] uid);

	void lockPasswordEASAFI(byte permission);

	byte[] passwordProtectEas(byte permission);

	/**
	 * Both lockPasswordPrivacy forms are deprecated, while lockPasswordEASAFI and
	 * lockPasswordDestroy keep their byte-taking form undeprecated.
	 */
	@Deprecated
	void lockPasswordPrivacy(byte permission);

	void setPasswordEASAFI(byte[] password, byte keyNumber);

	@Deprecated
	void lockPasswordDestroy();

	void lockPasswordDestroy(byte permission);

	void setPasswordDestroy(byte[] password, byte keyNumber);

	void writePasswordDestroy(byte[] password, byte keyNumber);

	void setPasswordPrivacy(byte[] password, byte keyNumber);

	@Deprecated
	void writePasswordEASAFI(byte[] password);

	void writePasswordEASAFI(byte[] password, byte keyNumber);

	@Deprecated
	void writePasswordPrivacy(byte[] password);

	void writePasswordPrivacy(byte[] password, byte keyNumber);

}
