/*
 * Declares the cryptographic services the library asks for: CRC checks and computation, random
 * bytes, and factories for symmetric ciphers per chaining mode and for ECDSA signature verifiers.
 */
package com.ralvelor.nfclib.interfaces;

/**
 * Cryptographic support of the library: CRCs, random numbers and cryptograms.
 */
public interface ICrypto {

	enum CryptAlgoMode {
		ECB, CBC
	}

	boolean checkCRC16(byte[] data);

	boolean checkCRC32(byte[] data);

	int crc16(byte[] data);

	int crc32(byte[] data);

	byte[] generateRandom(int noOfBytes);

	ICryptoGram getAESCrypto(CryptAlgoMode algoMode);

	ICryptoGram getTripleDESCrypto(CryptAlgoMode algoMode);

	IAsymmetricCryptoGram getECDSASecp224CryptoGram();

	IAsymmetricCryptoGram getECDSASecp128CryptoGram();
}
