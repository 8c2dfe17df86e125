/*
 * Declares what every NTAG class offers: page reads and writes, page locking, NDEF message access,
 * Type 2 formatting, and identity queries such as the UID and card type, with pages addressed by
 * number.
 */
package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;

/**
 * Operations common to the NTAG family (NFC Forum Type 2 tags).
 */
public interface INTag {

	IReader getReader();

	int getFirstUserpage();

	int getLastUserPage();

	CardType getType();

	void lockPage(int page);

	void blockStaticLocking(int page);

	boolean isPageLocked(int page);

	byte[] read(int page);

	INdefMessage readNDEF();

	void write(int page, byte[] data);

	void writeNDEF(INdefMessage message);

	void clear();

	byte[] getUID();

	boolean isNXP();

	void formatT2T();

	/**
	 * Overload taking the memory size and the access bytes to format with, where the plain
	 * formatT2T takes none.
	 */
	void formatT2T(int cardMemorySize, byte readAccess, byte writeAccess);

	boolean isT2T();

	void writeOTPBytes(byte[] data);

	void lockTheBlockingOfAllStaticPagesAndCCPage();

	byte[] getManufacturerUID();

}
