/*
 * NTAG 5 boost contract, standing apart from the ICODE interfaces though it reuses many of their
 * names. It covers tag facts and NDEF, the ISO/IEC 15693 standard and extended commands,
 * authentication with IKeyData, passwords and EAS/AFI, configuration, I2C and SRAM access, and
 * inventory-based reads. Most commands take a leading flags byte.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

/**
 * NTAG 5 boost commands.
 */
public interface INTAG5Boost {

	boolean isT5T();

	String getDeliveryType();

	CardType getType();

	int getTotalMemory();

	byte[] getUID();

	byte[] getManufacturerUID();

	int getBlocksize();

	int getNumBlocks();

	boolean isNXP();

	void writeNDEF(INdefMessage message);

	INdefMessage readNDEF();

	void formatT5T();

	void clear();

	/**
	 * authenticateMAM takes a block number where authenticateTAM takes a key type; both take the
	 * key number and the key data.
	 */
	void authenticateMAM(byte keyNo, IKeyData keyData, byte blockNo);

	void authenticateTAM(byte keyNo, IKeyData keyData, byte keyType);

	void challenge(byte blockNo, byte keyNo);

	void destroy(byte keyNo, byte[] password);

	void enable64BitPasswordProtection(byte keyNo);

	void enablePrivacy(byte keyNo, byte[] password);

	/**
	 * fastReadInventory and readInventory share one parameter list. readInventory also has an
	 * overload without afi, as inventory does, and Java chooses between them by argument count.
	 */
	byte[] fastReadInventory(byte paraFlag, byte blockNo, byte noOfBlocks, byte afi, byte[] masks, byte tagNo, byte tagNoReadings);

	byte[] fastReadMultiBlockExtended(byte flags, byte[] startBlockNo, byte[] numberOfBlocks);

	byte[] fastReadMultiBlocks(byte flags, byte startBlockNo, byte numberOfBlocks);

	byte[] getExtendedMultipleBlockSecurityStatus(byte addressFlag, byte[] blockNo, byte[] numberOfBlocks);

	byte[] getMultipleBlockSecurityStatus(byte flags, byte startBlockNo, byte numberOfBlocks);

	byte[] getNXPSystemInfo(byte flags);

	byte[] getRandomNumber(byte flags);

	IReader getReader();

	byte[] getSystemInfo(byte flags);

	byte[] getSystemInfoExtended(byte paraFlag, byte[] blockNo);

	byte[] inventory(byte flags, byte afi, byte maskLength, byte[] mask);

	byte[] inventory(byte flags, byte maskLength, byte[] mask);

	/**
	 * Each capability check has a plain and a Register variant, both returning a boolean for the
	 * given flags.
	 */
	boolean isExtendedCommandsSupportEnabled(byte flags);

	boolean isExtendedCommandsSupportEnabledRegister(byte flags);

	boolean isLockBlockCommandSupportEnabled(byte flags);

	boolean isLockBlockCommandSupportEnabledRegister(byte flags);

	void lockAFI(byte flags);

	/**
	 * lockBlock returns nothing here but byte[] in IICode, and select and resetToReady return
	 * byte[] here but nothing in IICode. Java therefore bars one class from implementing both
	 * interfaces.
	 */
	void lockBlock(byte flags, byte blockNo);

	void lockBlockExtended(byte paraFlag, byte[] blockNo);

	void lockDSFID(byte flags);

	void lockEAS(byte flags);

	/**
	 * These password methods take an address flag and a password number, rather than having one
	 * method per password as the SLIX interfaces do.
	 */
	void lockPageProtectionCondition(byte addressFlag, byte pwdNo);

	void lockPassword(byte addressFlag, byte pwdNo);

	byte[] parameterRequest(byte flags);

	void parameterSelect(byte flags, byte[] parameters);

	void pickRandomUID(byte flags);

	byte readAFI(byte flags);

	/**
	 * readBuffer receives its location as IKeyData, the same type the authenticate methods take
	 * their key data in.
	 */
	byte[] readBuffer(byte flags, IKeyData location);

	byte[] readConfiguration(byte flags, byte blockNo, byte numberOfBlocks);

	byte readDSFID(byte flags);

	byte[] readEASId(byte flags);

	/**
	 * readI2C counts bytes, while writeI2C takes a block, a counter byte and the data. readSRAM
	 * and writeSRAM both count blocks.
	 */
	byte[] readI2C(byte flags, byte blockNo, byte numberOfBytes);

	byte[] readInventory(byte paraFlag, byte blockNo, byte noOfBlocks, byte afi, byte[] masks, byte tagNo, byte tagNoReadings);

	byte[] readInventory(byte paraFlag, byte blockNo, byte noOfBlocks, byte[] masks, byte tagNo, byte tagNoReadings);

	byte[] readMultiBlocksExtended(byte flags, byte[] startBlockNo, byte[] numberOfBlocks);

	byte[] readMultipleBlocks(byte flags, byte startBlockNo, byte numberOfBlocks);

	byte[] readSRAM(byte flags, byte blockNo, byte numberOfBlocks);

	byte[] readSignature(byte flags);

	byte[] readSingleBlock(byte flags, byte blockNo);

	byte[] readSingleBlockExtended(byte paraFlag, byte[] blockNo);

	void resetEAS(byte flags);

	byte[] resetToReady(byte flags);

	byte[] select(byte flags);

	void setEAS(byte flags);

	byte[] setEASAlarm(byte flags, byte maskLength, byte[] mask);

	/**
	 * The signature does not fix what data holds. For comparison, ICodeCommandBase sends SET
	 * PASSWORD data with password byte i XORed with random[i % 2]: with random 0x34 0x56, password
	 * bytes 0x12 0xAB go out as 0x26 0xFD.
	 */
	void setPassword(byte addressFlag, byte pwdNo, byte[] data);

	void setPasswordProtectEASAFI(byte keyNo);

	void stayQuiet(byte flags);

	void writeAFI(byte flags, byte afi);

	void writeConfiguration(byte flags, byte blockNo, byte[] data);

	void writeDSFID(byte flags, byte dsfid);

	void writeEASId(byte flags, byte[] easId);

	void writeI2C(byte flags, byte blockNo, byte counter, byte[] data);

	void writePassword(byte addressFlag, byte pwdNo, byte[] pwd);

	byte[] writeSRAM(byte flags, byte blockNo, byte numberOfBlocks, byte[] data);

	void writeSingleBlock(byte flags, byte blockNo, byte[] data);

	/**
	 * The Extended block methods take the block number as a byte array, so a block number can span
	 * more than one byte.
	 */
	void writeSingleBlockExtended(byte paraFlag, byte[] blockNo, byte[] dataBytes);

}
