/*
 * Declares what a MIFARE Classic object offers: layout queries and sector and block address
 * conversions, sector authentication with key A or B, block reads and writes, value-block
 * operations, raw exchange, and the card's identity data. MFClassicEV1 reaches it through
 * IMFClassicEV1 and reports its type as MIFAREClassicEV1.
 */
package com.ralvelor.nfclib.classic;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.interfaces.IReader;

/**
 * Operations on a MIFARE Classic card.
 */
public interface IMFClassic {

	/** What the card reports about itself. */
	class CardDetails {
		/**
		 * A plain holder with public fields and no checks, returned by getCardDetails; the field
		 * spelled maxTranscieveLength must keep that spelling for any code that reads it.
		 */
		public String cardName;
		public String deliveryType;
		public byte[] uid;
		public int maxTranscieveLength;
		public int totalMemory;
		public int vendorID;
	}

	CardType getType();

	int getTotalMemory();

	String getDeliveryType();

	boolean isNXP();

	int getSectorCount();

	int getBlockCount();

	int getBlockCountInSector(int sector);

	int blockToSector(int block);

	int sectorToBlock(int sector);

	void authenticateSectorWithKeyA(int sector, byte[] key);

	void authenticateSectorWithKeyB(int sector, byte[] key);

	byte[] readBlock(int blockAddress);

	void writeBlock(int blockAddress, byte[] data);

	void increment(int block, int incrementByInDecimal);

	void decrement(int block, int decrementByInDecimal);

	void transfer(int block);

	void restore(int block);

	byte[] transceive(byte[] data);

	int getMaxTransceiveLength();

	void setAuthConfig(int sector, byte[] keyA, byte[] access, byte[] keyB);

	void personalizedUid(byte uidLen);

	byte[] getUID();

	byte[] getATQA();

	short getSAK();

	byte[] getManufacturerData();

	CardDetails getCardDetails();

	IReader getReader();

	boolean isFNUID(byte[] uid);

	boolean isRandomUID(byte[] uid);

	byte[] getManufacturerUID();

}
