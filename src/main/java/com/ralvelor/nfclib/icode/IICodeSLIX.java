/*
 * SLIX contract: the SLI operations plus EAS/AFI password set, write and lock, password-protected
 * EAS and AFI, and a random number. Most of these come both without arguments and with the request
 * flags.
 */
package com.ralvelor.nfclib.icode;


/**
 * ICODE SLIX commands.
 */
public interface IICodeSLIX extends IICodeSLI {

	byte[] getRandomNumber();

	byte[] getRandomNumber(byte flags);

	byte[] passwordProtectEas();

	byte[] passwordProtectEas(byte flags);

	void setPasswordEASAFI(byte[] password);

	void setPasswordEASAFI(byte[] password, byte flags);

	void writePasswordEASAFI(byte[] password);

	void writePasswordEASAFI(byte[] password, byte flags);

	/**
	 * readMultipleBlocks here takes int block numbers and overloads IICodeSLI's byte form, so Java
	 * picks one by argument types. getMultipleBlockSecurityStatus, inventoryRead and
	 * fastInventoryRead repeat IICodeSLI signatures, so they name the same methods.
	 */
	byte[] readMultipleBlocks(byte flags, int startBlockNumber, int numberOfBlocks);

	byte[] getMultipleBlockSecurityStatus(byte flags, int startBlockNumber, int numberOfBlocks);

	byte[] passwordProtectAFI();

	byte[] passwordProtectAFI(byte flags);

	byte[] inventoryRead(byte flags, byte afi, byte maskLength, byte[] mask, byte firstBlockNumber, byte numberOfBlocks);

	byte[] fastInventoryRead(byte flags, byte afi, byte maskLength, byte[] mask, byte firstBlockNumber, byte numberOfBlocks);

	void lockPasswordEASAFI();

	void lockPasswordEASAFI(byte flags);

}
