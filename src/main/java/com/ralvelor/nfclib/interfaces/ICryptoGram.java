package com.ralvelor.nfclib.interfaces;

/**
 * A symmetric cipher (AES or DES/3DES) in one mode, with the MACs built on it.
 */
public interface ICryptoGram {

	/** Padding per ISO/IEC 9797-1: METHOD1 pads with zeros, METHOD2 with 0x80 then zeros. */
	enum PaddingMethod {
		METHOD1, METHOD2
	}

	IKeyData getKeyInfo(byte[] key);

	int getBlockSize();

	byte[] encrypt(IKeyData key, byte[] iv, byte[] data);

	byte[] decrypt(IKeyData key, byte[] iv, byte[] data);

	/** CMAC (NIST SP 800-38B) of data, chained from iv. */
	byte[] getCMAC(IKeyData key, byte[] data, byte[] iv);

	/** CMAC of data from a zero iv. */
	byte[] getCMAC(IKeyData key, byte[] data);

	/** CMAC per NIST SP 800-38B, chained from iv. */
	byte[] getNISTCMAC(IKeyData key, byte[] data, byte[] iv);

	/**
	 * Pads data up to the block size; data already a whole number of blocks gets a full block of
	 * padding only when forceBlock is 1.
	 */
	byte[] addPadding(byte[] data, PaddingMethod method, int forceBlock);
}
