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

	/** first followed by second. */
	byte[] concat(byte[] first, byte[] second);

	/** The bytes moved one place to the left, the first byte going to the end. */
	byte[] rotateOneByteLeft(byte[] data);

	/** CRC32 (IEEE polynomial, preset 0xFFFFFFFF, no final inversion) of the bytes. */
	int crc32(byte[] data);

	/** True when the last two bytes are the CRC16 (ISO/IEC 14443-A, preset 0x6363) of the rest, LSB first. */
	boolean checkCRC16(byte[] data);

	/** True when the last four bytes are the crc32 of the rest, LSB first. */
	boolean checkCRC32(byte[] data);
}
