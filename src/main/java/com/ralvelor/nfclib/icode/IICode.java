/*
 * Contract for an ISO/IEC 15693 tag: raw transceive, the standard commands (inventory, quiet,
 * select, block read, write and lock, AFI, DSFID, system info), EAS control, tag facts, and NDEF
 * read and write beside Type 5 formatting. Most commands take the request flags byte first.
 * resetEAS, lockEAS and easAlarm also come in a form without it.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;

/**
 * Operations on an ICODE (ISO/IEC 15693, NFC Forum Type 5) tag.
 */
public interface IICode extends IICodeBase {

	IReader getReader();

	byte[] transceive(byte[] data);

	/**
	 * maskLen is the mask length in bits and maskValue the mask bytes that an ISO/IEC 15693
	 * inventory matches against the UID.
	 */
	byte[] inventory(byte flags, byte AFI, byte maskLen, byte maskValue[]);

	void stayQuiet(byte flags);

	byte[] readSingleBlock(byte flags, byte blockNumber);

	void writeSingleBlock(byte flags, byte blockNumber, byte[] data);

	byte[] lockBlock(byte flags, byte blockNumber);

	void select(byte flags);

	void resetToReady(byte flags);

	void writeAFI(byte flags, byte AFI);

	void lockAFI(byte flags);

	void writeDSFID(byte flags, byte DSFID);

	void lockDSFID(byte flags);

	byte[] getSystemInfo(byte flags);

	int getBlocksize();

	int getNumBlocks();

	void setEAS(byte flags);

	void resetEAS();

	void resetEAS(byte flags);

	void lockEAS();

	void lockEAS(byte flags);

	byte[] easAlarm();

	byte[] easAlarm(byte flags);

	byte[] getUID();

	boolean isNXP();

	void formatT5T();

	boolean isT5T();

	void writeNDEF(INdefMessage message);

	INdefMessage readNDEF();

	void clear();

	String getDeliveryType();

	CardType getType();

	byte[] getManufacturerUID();

	int getTotalMemory();

}
