/*
 * Holds the header bytes of one card command plus optional header and data arrays, and builds the
 * wire bytes on demand in getBytes. The joined header and data form one body, and its length
 * chooses between a one-byte and a three-byte length field.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import common.CryptoProvider;

class CommandAPDU {
	private final byte		cla;
	private final byte		ins;
	private final byte		p1;
	private final byte		p2;
	/**
	 * Zero means no expected length was given; for short bodies getBytes then writes the body
	 * length in its place.
	 */
	private byte			le				= 0;

	private byte[]			commandData		= null;
	private byte[]			commandHeader	= null;
	private MFPCard.APDUFormat		apduFormat;

	CommandAPDU(byte cla, byte ins, byte p1, byte p2) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
	}

	CommandAPDU(byte cla, byte ins, byte p1, byte p2, byte le) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
		this.le = le;
	}

	byte[] getCommandData() {
		return commandData;
	}

	CommandAPDU setCommandData(byte[] commandData) {
		// Cloned, so later changes to the caller's array leave the command untouched, and a null
		// argument throws NullPointerException; setCommandHeader keeps the caller's array as is.
		this.commandData = commandData.clone();
		return this;
	}

	byte[] getCommandHeader() {
		return commandHeader;
	}

	CommandAPDU setCommandHeader(byte[] commandHeader) {
		this.commandHeader = commandHeader;
		return this;
	}

	MFPCard.APDUFormat getApduFormat() {
		return apduFormat;
	}

	void setApduFormat(MFPCard.APDUFormat apduFormat) {
		this.apduFormat = apduFormat;
	}

	/**
	 * Builds and returns byte[] command representation: header, length
	 * byte(s), header and command data, and a trailing byte that is left out
	 * for INS 0xD6.
	 */
	byte[] getBytes() {
		byte[] bytes;
		byte[] all = CryptoProvider.getInstance().concat(new byte[][] { commandHeader, commandData });
		if (all == null || all.length == 0) {
			bytes = new byte[5];
			setAPDUHeader(bytes);
			bytes[4] = le;
		} else {
			int allLength = all.length;
			// Example: a 2-byte header and 3 bytes of data make a body of 5, giving an 11-byte
			// command with byte 4 set to 5 (or to le if nonzero), the body at 5 to 9 and a final
			// zero byte.
			if (allLength <= 0xFF) {
				bytes = new byte[5 + allLength + 1];
				setAPDUHeader(bytes);
				if (le == 0) {
					bytes[4] = (byte) allLength;
				} else {
					bytes[4] = le;
				}
				System.arraycopy(all, 0, bytes, 5, allLength);
			} else {
				// For a 300-byte body, index 4 gets le, indexes 5 and 6 get 0x01 and 0x2C, and the
				// body starts at 7 in a 309-byte array, leaving its last two bytes zero.
				bytes = new byte[8 + allLength + 1];
				setAPDUHeader(bytes);
				bytes[4] = this.le;
				bytes[5] = (byte) (allLength >> 8);
				bytes[6] = (byte) allLength;
				System.arraycopy(all, 0, bytes, 7, allLength);
			}
		}

		if (bytes[1] == (byte) 0xD6) {
			bytes = Arrays.copyOfRange(bytes,
							0,
							bytes.length - 1);
		}

		return bytes;
	}

	private void setAPDUHeader(byte[] bytes) {
		bytes[0] = this.cla;
		bytes[1] = this.ins;
		bytes[2] = this.p1;
		bytes[3] = this.p2;
	}

	byte getCla() {
		return cla;
	}

	byte getIns() {
		return ins;
	}

	public byte getLe() {
		return le;
	}

	byte getP1() {
		return p1;
	}

	byte getP2() {
		return p2;
	}
}
