package com.ralvelor.nfclib.interfaces;

/**
 * Byte array helpers of the library.
 */
public interface IUtility {

	byte[] append(byte[][] parts);

	byte[] append(byte first, byte second);

	byte[] append(byte first, byte[] rest);

	byte[] append(byte[] first, byte last);

	byte[] append(byte[] first, byte[] second);

	byte[] append(byte first, byte[][] rest);

	byte[] append(byte first, byte second, byte[][] rest);

	/** Hex text of the bytes, without separators. */
	String dumpBytes(byte[] data);

	/** Hex text of the bytes, each byte preceded by prefix and followed by separator. */
	String dumpHex(byte[] data, String prefix, String separator);

	/** Label followed by the hex value of the byte. */
	String dumpHex(byte value, String label);

	String byteToHexString(byte[] data);

	/** Value of the bytes, least significant byte first. */
	int bytesToInt(byte[] data);

	/** The value in length bytes, least significant byte first. */
	byte[] intToBytes(int value, int length);

	byte[] reverseBytes(byte[] data);

	byte[] xor(byte[] first, byte[] second);

	/** True when min <= value <= max. */
	boolean checkRange(int min, int max, int value);

	/** A copy of data with replacement written at offset. */
	byte[] replaceWithByteArray(byte[] data, int offset, byte[] replacement);
}
