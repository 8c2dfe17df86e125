/*
 * Declares the commands a caller can run on an NTAG 5 link tag. These are ISO/IEC 15693 and NXP
 * custom requests, and each takes a flag byte first. The interface also covers tag facts such as
 * UID, type, memory size, block size and count, plus NDEF read, write and format. The extended
 * variants take block numbers as byte arrays instead of single bytes, and the void commands return
 * no status.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

/**
 * NTAG 5 link commands.
 */
public interface INTAG5Link {

	/**
	 * In NTAG5Base, the method with this signature runs both MAM steps in one call. It checks the
	 * tag's first answer with the key before it sends the second step.
	 */
	void authenticateMAM(byte addressMode, IKeyData keyData, byte keyNo);

	void authenticateTAM(byte addressMode, IKeyData keyData, byte keyNo);

	/**
	 * In NTAG5Base, the second byte is sent as a key number, and the random challenge is kept for
	 * the next readBuffer. readBuffer fails if no challenge was sent.
	 */
	void challenge(byte addressMode, byte challengeToStore);

	void destroy(byte addressMode, byte[] key);

	void enable64BitPasswordProtection(byte addressMode);

	void enablePrivacy(byte addressMode, byte[] uid);

	/**
	 * In NTAG5Base's method with this signature, the second and third bytes are the first block
	 * and the block count. The fourth byte is the AFI, which is sent only when flag 0x10 is set.
	 * The array is the mask and the next byte is the mask length. The last byte is never sent.
	 */
	byte[] fastReadInventory(byte flags, byte command, byte afiOrMaskSize, byte maskSize, byte[] maskValue, byte responseFlags, byte responseLength);

	byte[] fastReadMultiBlockExtended(byte addressMode, byte[] blockAddr, byte[] blocks);

	byte[] fastReadMultiBlocks(byte addressMode, byte firstBlockNumber, byte blockRange);

	byte[] getExtendedMultipleBlockSecurityStatus(byte addressMode, byte[] blockAddress, byte[] numBlockParam);

	byte[] getMultipleBlockSecurityStatus(byte addressMode, byte blockAddress, byte numBlocks);

	byte[] getNXPSystemInfo(byte addressMode);

	byte[] getRandomNumber(byte addressMode);

	IReader getReader();

	byte[] getSystemInfo(byte addressMode);

	byte[] getSystemInfoExtended(byte addressMode, byte[] blockAddress);

	byte[] inventory(byte addressMode, byte afi, byte maskLength, byte[] mask);

	/**
	 * In NTAG5Base, the second byte of this overload is sent as the mask length, and no AFI is
	 * sent.
	 */
	byte[] inventory(byte addressMode, byte command, byte[] maskValue);

	/**
	 * NTAG5Base answers this from bit 0x08 of byte 3 of GET NXP SYSTEM INFO. The Register form
	 * reads byte 0 of configuration register 0x37 instead.
	 */
	boolean isExtendedCommandsSupportEnabled(byte config);

	boolean isExtendedCommandsSupportEnabledRegister(byte config);

	boolean isLockBlockCommandSupportEnabled(byte config);

	boolean isLockBlockCommandSupportEnabledRegister(byte config);

	void lockAFI(byte config);

	void lockBlock(byte addressMode, byte drfOrBlockNumber);

	void lockBlockExtended(byte addressMode, byte[] blockNumber);

	void lockDSFID(byte config);

	void lockEAS(byte config);

	void lockPageProtectionCondition(byte addressMode, byte pageNumber);

	void lockPassword(byte addressMode, byte pointer);

	byte[] parameterRequest(byte addressMode);

	void parameterSelect(byte addressMode, byte[] cIDAndriff);

	void pickRandomUID(byte addressMode);

	byte readAFI(byte addressMode);

	byte[] readBuffer(byte addressMode, IKeyData initParam);

	byte[] readConfiguration(byte addressMode, byte offset, byte numRegister);

	byte readDSFID(byte addressMode);

	byte[] readEASId(byte addressMode);

	byte[] readI2C(byte addressMode, byte address, byte cmdAndmode);

	byte[] readInventory(byte dsfid, byte command, byte afi, byte mask_Length, byte[] maskValue, byte format, byte potSlotInfo);

	byte[] readInventory(byte dsfid, byte command, byte initParam, byte[] uid, byte format, byte potSlotInfo);

	byte[] readMultiBlocksExtended(byte addressMode, byte[] UID, byte[] addrAndMBlks);

	/**
	 * NTAG5Base sends the block count unchanged, so the tag returns one block more than the number
	 * given.
	 */
	byte[] readMultipleBlocks(byte addressMode, byte address, byte noOfBlocks);

	byte[] readSRAM(byte addressMode, byte address, byte readSize);

	byte[] readSignature(byte addressMode);

	byte[] readSingleBlock(byte addressMode, byte blockNumber);

	byte[] readSingleBlockExtended(byte addressMode, byte[] blockNumber);

	void resetEAS(byte addressMode);

	byte[] resetToReady(byte addressMode);

	byte[] select(byte addressMode);

	void setEAS(byte addressMode);

	byte[] setEASAlarm(byte addressMode, byte flag, byte[] additionalFlag);

	/**
	 * NTAG5Base first fetches the tag's random number and XORs the key with it, which costs an
	 * extra exchange. destroy and enablePrivacy do the same.
	 */
	void setPassword(byte addressMode, byte pointer, byte[] key);

	void setPasswordProtectEASAFI(byte addressMode);

	void stayQuiet(byte addressMode);

	void writeAFI(byte addressMode, byte afiValue);

	void writeConfiguration(byte addressMode, byte offset, byte[] initParam);

	void writeDSFID(byte addressMode, byte dsfidValue);

	void writeEASId(byte addressMode, byte[] initParam);

	void writeI2C(byte addressMode, byte address, byte cmdAndMode, byte[] params);

	void writePassword(byte addressMode, byte pointer, byte[] key);

	byte[] writeSRAM(byte addressMode, byte address, byte length, byte[] blocks);

	void writeSingleBlock(byte addressMode, byte blockNumber, byte[] initParam);

	void writeSingleBlockExtended(byte addressMode, byte[] blockNumber, byte[] initParam);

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

	void clear();

}
