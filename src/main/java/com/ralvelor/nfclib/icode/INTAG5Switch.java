/*
 * Declares the NTAG 5 switch operations: tag facts, NDEF handling, and ISO/IEC 15693 and NXP
 * custom commands, each taking a flag byte first. It adds reading and writing the host interface
 * configuration as an NTAG5Constants.HostConf.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

/**
 * NTAG 5 switch commands.
 */
public interface INTAG5Switch {

	String getDeliveryType();

	CardType getType();

	int getTotalMemory();

	byte[] getUID();

	byte[] getManufacturerUID();

	boolean isNXP();

	int getBlocksize();

	int getNumBlocks();

	void writeNDEF(INdefMessage ndefMessage);

	INdefMessage readNDEF();

	boolean isT5T();

	void formatT5T();

	/**
	 * getHostIfConfiguration returns the same HostConf type that this setter takes, so a
	 * configuration can be read, kept and written back.
	 */
	void setHostIfConfiguration(byte flags, NTAG5Constants.HostConf conf);

	NTAG5Constants.HostConf getHostIfConfiguration(byte flags);

	void clear();

	void authenticateMAM(byte flags, IKeyData keyData, byte keyNumber);

	void authenticateTAM(byte flags, IKeyData keyData, byte keyNumber);

	/**
	 * In NTAG5Base's challenge with this signature, the second byte goes out as the key number,
	 * not a UID. The random challenge it generates is stored for the next readBuffer.
	 */
	void challenge(byte flags, byte uid);

	void destroy(byte flags, byte[] key);

	void enable64BitPasswordProtection(byte flags);

	void enablePrivacy(byte flags, byte[] privacyKey);

	/**
	 * In NTAG5Base's method with this signature, the second and third bytes are the first block
	 * and the block count. The fourth byte is the AFI, sent only with flag 0x10. Then come the
	 * mask and the mask length. The last byte is not sent.
	 */
	byte[] fastReadInventory(byte flags, byte optionAndAfi, byte maskLength, byte arrivalTime, byte[] data, byte afi, byte firstBlockNumberToRead);

	byte[] fastReadMultiBlockExtended(byte flags, byte[] attribuites, byte[] arCapacity);

	byte[] fastReadMultiBlocks(byte flags, byte firstBlock, byte numberOfBlocks);

	byte[] getExtendedMultipleBlockSecurityStatus(byte flags, byte[] dataParam1, byte[] dataParam2);

	byte[] getMultipleBlockSecurityStatus(byte flags, byte blockNumber, byte noOfBlock);

	byte[] getNXPSystemInfo(byte flags);

	byte[] getRandomNumber(byte flags);

	IReader getReader();

	byte[] getSystemInfo(byte flags);

	byte[] getSystemInfoExtended(byte flags, byte[] dataParam);

	byte[] inventory(byte flags, byte maskLength, byte afi, byte[] data);

	byte[] inventory(byte flags, byte command, byte[] data);

	boolean isExtendedCommandsSupportEnabled(byte flags);

	boolean isExtendedCommandsSupportEnabledRegister(byte flags);

	boolean isLockBlockCommandSupportEnabled(byte flags);

	boolean isLockBlockCommandSupportEnabledRegister(byte flags);

	void lockAFI(byte flags);

	void lockBlock(byte flags, byte blockNumber);

	void lockBlockExtended(byte flags, byte[] attributes);

	void lockDSFID(byte flags);

	void lockEAS(byte flags);

	void lockPageProtectionCondition(byte flags, byte blockNumber);

	void lockPassword(byte flags, byte passwordId);

	byte[] parameterRequest(byte flags);

	void parameterSelect(byte flags, byte[] dataParam);

	void pickRandomUID(byte flags);

	byte readAFI(byte flags);

	byte[] readBuffer(byte flags, IKeyData key);

	/**
	 * NTAG5Base sends the count as the number of blocks less one. Its Register checks pass 0 here,
	 * which reads the single block 0x37.
	 */
	byte[] readConfiguration(byte flags, byte blockAddress, byte numberOfBlocks);

	byte readDSFID(byte flags);

	byte[] readEASId(byte flags);

	/**
	 * NTAG5Base sends the last byte as the number of bytes less one, so a value of 0x00 reads one
	 * byte.
	 */
	byte[] readI2C(byte flags, byte address, byte length);

	/**
	 * Same byte layout as fastReadInventory.
	 */
	byte[] readInventory(byte flags, byte optionAndAfi, byte maskLength, byte arrivalTime, byte[] data, byte afi, byte firstBlockNumberToRead);

	byte[] readInventory(byte flags, byte optionAndAfi, byte maskLength, byte[] data, byte arrivalTime, byte afi);

	byte[] readMultiBlocksExtended(byte flags, byte[] attributes, byte[] arrivalCapacity);

	byte[] readMultipleBlocks(byte flags, byte firstBlock, byte numberOfBlocks);

	/**
	 * NTAG5Base sends the two bytes in order as the first block address and the block count.
	 */
	byte[] readSRAM(byte flags, byte data, byte indexLength);

	byte[] readSignature(byte flags);

	byte[] readSingleBlock(byte flags, byte blockNumber);

	byte[] readSingleBlockExtended(byte flags, byte[] attributes);

	void resetEAS(byte flags);

	byte[] resetToReady(byte flags);

	byte[] select(byte flags);

	void setEAS(byte flags);

	byte[] setEASAlarm(byte flags, byte option, byte[] data);

	void setPassword(byte flags, byte passwordId, byte[] passwordData);

	void setPasswordProtectEASAFI(byte flags);

	void stayQuiet(byte flags);

	void writeAFI(byte flags, byte afi);

	void writeConfiguration(byte flags, byte inAddress, byte[] data);

	void writeDSFID(byte flags, byte dsfid);

	void writeEASId(byte flags, byte[] newIdentifier);

	void writeI2C(byte flags, byte address, byte length, byte[] data);

	void writePassword(byte flags, byte passwordId, byte[] password);

	byte[] writeSRAM(byte flags, byte index, byte lengthSram, byte[] data);

	void writeSingleBlock(byte flags, byte blockNumber, byte[] blockData);

	void writeSingleBlockExtended(byte flags, byte[] attributes, byte[] data);

}
