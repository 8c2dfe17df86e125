/*
 * Declares the operations on an Ultralight family tag: page reads and writes, locking, NDEF
 * access, Type 2 formatting, memory sizes and identity queries such as UID, card type and delivery
 * type.
 */
package com.ralvelor.nfclib.ultralight;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;

/**
 * Operations on a MIFARE Ultralight family tag (NFC Forum Type 2).
 */
public interface IUltralight {

	/** What the tag reports about itself. */
	class CardDetails {
		/**
		 * Plain public fields with no checks; a new instance holds nulls and zeros until they are
		 * filled.
		 */
		public String cardName;
		public String deliveryType;
		public int totalMemory;
		public int freeMemory;
	}

	IReader getReader();

	boolean isNXP();

	byte[] getUID();

	byte[] read(int num);

	void write(int num, byte[] content);

	boolean isPageLocked(int num);

	void lockPage(int num);

	void blockStaticLocking(int num);

	byte[] readAll();

	void clear();

	void formatT2T();

	/**
	 * Overload with the capacity and the read and write permission bytes to format with.
	 */
	void formatT2T(int capacity, byte readPermission, byte writePermission);

	void writeOTPBytes(byte[] otp);

	boolean isT2T();

	int getTotalMemory();

	int getUserMemory();

	void writeNDEF(INdefMessage msg);

	INdefMessage readNDEF();

	CardDetails getCardDetails();

	void format();

	void lockBlockingOfAllStaticPagesAndCCPage();

	void makeCardReadOnly();

	void disableLockingAndConfiguration();

	String getDeliveryType();

	CardType getType();

	byte[] getManufacturerUID();

}
