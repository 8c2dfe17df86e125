/*
 * Wraps an Android NfcV tag as an IReader: connect, close, isConnected and transceive pass
 * straight to the tag, and each IOException becomes an NxpNfcLibException that carries only the
 * original message. The tag is held in a static field, so constructing a reader replaces the tag
 * for every existing instance, and the constructor must run before any other method.
 * getProtocolDetails reads the tag's properties once and caches them per instance. Both timeout
 * methods throw, with messages built by decodeString from the tables set up in initStatics.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.NfcV;

import com.ralvelor.nfclib.exceptions.NotSupportedException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;

public class NfcVReader implements IReader{
	private static int magicSeed;
	private static int offsetBase;
	private static int charBase;
	private static short[] shortTable;
	private static byte[] byteTable;
	/**
	 * Shared by all instances; the static block leaves it null, and only the constructor assigns
	 * it.
	 */
	private static NfcV nfcV = null;
	/**
	 * Filled on the first getProtocolDetails call and returned unchanged afterwards, even if a
	 * later constructor sets a different tag.
	 */
	private ProtocolDetails protocolDetails = null;
	static {
		initStatics();
		nfcV = null;
	}
	public NfcVReader(NfcV nfcV) {
		NfcVReader.nfcV = nfcV;
	}

	@Override
	public void connect() {
		try {
			nfcV.connect();
		} catch (IOException e) {
			throw new NxpNfcLibException(e.getMessage());
		}
	}

	@Override
	public void close() {
		try {
			nfcV.close();
		} catch (IOException e) {
			throw new NxpNfcLibException(e.getMessage());
		}
	}

	@Override
	public boolean isConnected() {
		return nfcV.isConnected();
	}

	@Override
	public long getTimeout() {
		// Always throws, so no timeout can be read through this reader.
		throw new NxpNfcLibException(decodeString(1226872325, (byte) 5, -27, (short) 0, -624789039).intern());
	}

	@Override
	public void setTimeout(long arg0) {
		throw new NotSupportedException(decodeString(1226872379, (byte) -95, -27, (short) 0, -624789039).intern());
	}

	@Override
	public byte[] transceive(byte[] data) {
		try {
			return nfcV.transceive(data);
		} catch (IOException e) {
			throw new NxpNfcLibException(e.getMessage());
		}
	}

	@Override
	public ProtocolDetails getProtocolDetails() {
		if (protocolDetails != null) {
			return protocolDetails;
		}
		protocolDetails = new ProtocolDetails();
		protocolDetails.maxTransceiveLength = nfcV.getMaxTransceiveLength();
		protocolDetails.nfcVResponseFlags = nfcV.getResponseFlags();
		// NfcV exposes no historical bytes, so this field is left null.
		protocolDetails.historicalBytes = null;
		protocolDetails.dsfid = nfcV.getDsfId();
		protocolDetails.uid = nfcV.getTag().getId();
		return protocolDetails;
	}

	/**
	 * The first character is maskOffset + charBase, and each later character adds (table entry +
	 * shiftValue) XOR maskValue to the previous one. The length is offset + offsetBase unless that
	 * sum is -1, and a length of zero or less gives an empty string. byteTable is read whenever it
	 * is non-null; otherwise shortTable is read.
	 */
	private static String decodeString(int encodedCharValue, byte maskValue, int offset, short shiftValue,
			int maskOffset) {

		StringBuilder _stringBuilder = new StringBuilder();
		int length = offset + offsetBase;
		// a length of -1 means the real length is stored in the table
		boolean lengthInTable = length == -1;
		if (lengthInTable) {
			if (byteTable == null) {
				length = (short) (shortTable[magicSeed + encodedCharValue] + offsetBase);
			} else {
				length = (byte) (byteTable[magicSeed + encodedCharValue] + offsetBase);
			}
		}
		if (length > 0) {
			// figure out where to start reading in the array; characters are read backwards
			int position = encodedCharValue + length - 2 + magicSeed + (lengthInTable ? 1 : 0);
			char str = (char) (maskOffset + charBase);
			_stringBuilder.append(str);
			// read remaining characters, each one relative to the previous
			for (int i = 1; i < length; i++) {
				short shortValue;
				if (byteTable != null) {
					shortValue = (byte) (byteTable[position--] + shiftValue);
				}
				else {
					shortValue = (short) (shortTable[position--] + shiftValue);
				}
				str += shortValue ^ maskValue;

				_stringBuilder.append(str);

			}
		}
		return _stringBuilder.toString();
	}

	/**
	 * Runs from the static initializer before any decodeString call; it sets the bases, the seed
	 * and an empty byteTable and leaves shortTable unset.
	 */
	static void initStatics() {
		offsetBase = 26;
		magicSeed = -1226872325;
		byteTable = new byte[] {};
		charBase = 624789117;
	}
}
