/*
 * Models a tag with 512 blocks of 4 bytes and builds NDEF reading, writing, formatting and
 * clearing on top of the block commands inherited from NTAG5Base. Every other tag command is
 * passed through to the base class with its arguments unchanged. readNDEF and writeNDEF both call
 * isT5T first, which lazily creates one ICode helper and keeps it for the object's lifetime.
 * readNDEF can also store a block offset in a field and call itself again, so later reads on the
 * same object continue from that offset. Log and exception texts come from decryptString over a
 * static table filled when the class loads.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.AndroidApduHandler;
import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.util.Arrays;

public class NTAG5BoostImpl extends NTAG5Base implements INTAG5Boost {
	
	/**
	 * Log tag used by clear; the constructor logs under a tag built by decryptString instead.
	 */
	private static final String TAG = NTAG5BoostImpl.class.getSimpleName();
	
	/** Lazily created ICode instance used for the T5T checks. */
	private ICode t5tCode;
	
	/**
	 * Bytes per block, set to 4 by the constructor; writeNDEF slices its data into pieces of this
	 * size.
	 */
	private int blockSize;
	
	/**
	 * Block count, set to 512 by the constructor; clear uses it for its loop bound.
	 */
	private int numBlocks;
	
	/**
	 * Total bytes, 512 * 4 = 2048; isT5T reads it when configuring the ICode helper.
	 */
	private int memorySize;
	
	/**
	 * Flags byte used for the single-block reads and writes in writeNDEF and for the block 0 read
	 * in readNDEF; other calls pass the literal 32, which is the same value.
	 */
	private byte requestFlags = 32;
	
	/**
	 * Block where readNDEF looks for the NDEF TLV; zero means unset, and the block is then picked
	 * from the first byte of block 0.
	 */
	private int blockOffset = 0;
	
	NTAG5BoostImpl(CustomModules customModules) {
		super(customModules);
		// Any failure while setting up is logged and rethrown as NxpNfcLibException, carrying only
		// the original message.
		try {
			AndroidApduHandler.log(ILogger.LogLevel.DEBUG, decryptString('\u2c10', 9, 0).intern(), decryptString('\0', 22, 9).intern());
			numBlocks = 512;
			blockSize = 4;
			memorySize = 512 * 4;
		} catch(Exception e) {
			AndroidApduHandler.log(ILogger.LogLevel.DEBUG, decryptString('\u2c10', 9, 0).intern(), e.getMessage());
			throw new NxpNfcLibException(e.getMessage());
		}
	}
	
	@Override
	public boolean isT5T() {
		// The helper is built on the first call only, so its settings are applied once and later
		// calls reuse the same instance.
		if(t5tCode == null) {
			t5tCode = new ICode(apduExchange);
			t5tCode.CheckNDEFDetectTime = 4;
			// memorySize is 2048 after the constructor, so the helper is told about all 512
			// blocks.
			if(memorySize == 2048) {
				t5tCode.numBlocks = 512;
			}
			t5tCode.cardType = CardType.NTAG5Boost;
		}
		return t5tCode.isT5T();
	}
	
	@Override
	public String getDeliveryType() {
		return 	decryptString('\ua6d6', 14, 285).intern();
	}
	
	@Override
	public CardType getType() {
		return CardType.NTAG5Boost;
	}
	
	@Override
	public int getTotalMemory() {
		return memorySize;
	}

	@Override
	public byte[] getUID() {
		// Both UID getters return the same array from tagInfo.
		return tagInfo.getUid();
	}
	
	@Override
	public byte[] getManufacturerUID() {
		return tagInfo.getUid();
	}

	@Override
	public int getBlocksize() {
		return blockSize;
	}
	
	@Override
	public int getNumBlocks() {
		return numBlocks;
	}

	@Override
	public boolean isNXP() {
		// Compares the byte at index 6 of the UID with 0x04; this needs a UID of at least 7 bytes.
		return getUID()[6] == 0x04;
	}
	
	@Override
	public void writeNDEF(INdefMessage message) {
		if (message == null) {
            throw new UsageException(decryptString('\0', 30, 31).intern());
		}
		if(isT5T() == false) {
			throw new UsageException(decryptString('\0', 25, 61).intern());
		}
		// The two lowest bits of byte 1 of block 0 must be clear before writing.
        else {
        	// Block 0 is read before any data is written, so a set flag stops the write and leaves
        	// the tag unchanged.
        	byte[] data = readSingleBlock((byte) 32, (byte) 0x00);
        	if((data[1] & 0x03) != 0) {
        		throw new UsageException(decryptString('\u1ff5', 48, 190).intern());
        	}
        }
		byte[] ndef = message.toByteArray();
		// A message of up to 254 bytes uses the 2-byte TLV header (0x03, length); a longer one
		// switches to the 4-byte form.
		boolean tlvRequires3ByteLen = ndef.length > 0xFE;
		byte[] ndefTlv;
		byte[] data = null;
		if (tlvRequires3ByteLen) {
			// 1016 bytes plus the 4-byte header gives 1020 bytes, which is 255 blocks numbered 1
			// to 255, so the block number still fits the byte cast in the loop below.
			if (ndef.length > 1016) {
				throw new UsageException(decryptString('\0', 23, 86).intern() + ndef.length + decryptString('\uee75', 66, 109).intern() + 1016);
			}
			ndefTlv = new byte[] { 0x03, (byte) 0xFF };
			// Header 0x03 0xFF followed by the 2-byte length, with the byte order reversed from
			// what intToBytes returns.
			ndefTlv = CustomModules.getUtility().append(new byte[][] { ndefTlv, CustomModules.getUtility().reverseBytes(CustomModules.getUtility().intToBytes(ndef.length, 2)) });
		} else {
			ndefTlv = new byte[] { (byte) 0x03, (byte) ndef.length };
		}
		data = CustomModules.getUtility().append(new byte[][] { ndefTlv , ndef });
		// The 0xFE terminator byte is appended only when the message is shorter than 1016 bytes;
		// at exactly 1016 the data fills all 255 blocks with nothing after it.
		if (ndef.length < 1016) {
			data = CustomModules.getUtility().append(data, (byte) 0xFE);
		}
		// Example: a 10-byte message gives 2 + 10 + 1 = 13 bytes, so three full blocks go to
		// blocks 1 to 3 and the last byte goes to block 4 below.
		int blocks = data.length / blockSize;
		int offset = 0;
		int blockNumber = 1;
		byte[] blockData = null;
		for (int i = 0; i < blocks; ++i) {
			blockData = Arrays.copyOfRange(data, offset, offset + blockSize);
			writeSingleBlock(requestFlags, (byte) blockNumber, blockData);
			offset += blockSize;
			++blockNumber;
		}
		if (data.length % blockSize > 0) {
			// The last partial block is padded with zeros.
			blockData = Arrays.copyOfRange(data, data.length - (data.length % blockSize), data.length);
			// The slice is copied out to blockSize, so the tail is always sent as a whole block.
			writeSingleBlock(requestFlags, (byte) blockNumber, Arrays.copyOfRange(blockData, 0, blockSize));
		}
	}
	@Override
    public INdefMessage readNDEF() {
        byte[] data = null;
        // Offset of the message inside the data read from the TLV block; 2 covers the short header
        // and becomes 4 for the long header.
        int ndefStartPos = 2;
        if(isT5T() == false) {
			throw new UsageException(decryptString('\0', 25, 61).intern());
		} else {
        	byte[] ccData = readSingleBlock(requestFlags, (byte) 0x00);
        	if((ccData[1] & 0x0C) != 0){
        		throw new UsageException(decryptString('\0', 47, 238).intern());
        	}
        }
        // Block 0 is read a second time; its first byte chooses the TLV block, 2 when it is 0xE2
        // and 1 when it is 0xE1.
        byte[] block1 = readSingleBlock(requestFlags, (byte) 0x00);
        int tlvBlockNo = (blockOffset != 0) ? blockOffset : (block1[0] == (byte) 0xE2) ? 2 : 1;
        byte[] tlvBlock = (block1[0] == (byte) 0xE1) || (block1[0] == (byte) 0xE2) ? readSingleBlock((byte) 32, (byte) tlvBlockNo) : null;
        int ndefLength = 0;
        // An NDEF TLV (type 0x03) with a non-zero length byte; a length byte of 0xFF means the
        // real length is in bytes 2 and 3, and those are swapped before bytesToInt.
        if ((tlvBlock[0] == (byte) 0x03) && (tlvBlock[1] != (byte) 0x00)) {
            if(tlvBlock[1] == (byte) 0xFF) {
            	ndefLength = CustomModules.getUtility().bytesToInt(new byte[] { tlvBlock[3], tlvBlock[2] });
            }
            else
            	ndefLength = CustomModules.getUtility().bytesToInt(new byte[] { tlvBlock[1] });
        } else {
        	// Skip the TLV at the current block offset and read again from the block after it.
        	int currentOffset = tlvBlockNo;
        	byte[] offsetBlock = readSingleBlock((byte) 32, (byte) currentOffset);
        	// A TLV of type 0xFD is stepped over; a zero length byte after it raises
        	// UsageException.
        	if (offsetBlock[0] == (byte) 253) {
        		if (offsetBlock[1] == 0) {
        			throw new UsageException(decryptString('\u6d8c', 15, 175).intern());
        		}
        		int tlvLength;
        		if (offsetBlock[1] == (byte) 0xFF) {
        			// The 4-byte header (type, 0xFF, two length bytes) is added to the value
        			// length.
        			tlvLength = CustomModules.getUtility().bytesToInt(new byte[] { offsetBlock[3], offsetBlock[2] }) + 4;
        		} else {
        			tlvLength = CustomModules.getUtility().bytesToInt(new byte[] { offsetBlock[1] }) + 2;
        		}
        		int nextOffset;
        		// Rounds up to whole blocks. Example: 0xFD with length 5 gives 5 + 2 = 7 bytes; 7
        		// % 4 is not 0, so the next offset is current + 1 + 1, two blocks further on.
        		if (tlvLength % getBlocksize() != 0) {
        			nextOffset = currentOffset + tlvLength / getBlocksize() + 1;
        		} else {
        			nextOffset = currentOffset + tlvLength / getBlocksize();
        		}
        		this.blockOffset = nextOffset;
        		// The new offset is stored in the field before this call, so the repeated read
        		// starts at the block after the skipped TLV instead of choosing again from block
        		// 0.
        		return readNDEF();
        	}
        }
        if (ndefLength >= 0xFF) {
            ndefStartPos = 4;
        }
        // Counts the whole 4-byte blocks that hold the header and message. Example: length 10 with
        // start 2 gives 12 / 4 = 3 blocks read from tlvBlockNo onward, and no extra block because
        // 12 % 4 is 0.
        int noOfBlocks = (ndefLength + ndefStartPos) / 4;
        int startBlock = tlvBlockNo;
        for (int k = 1; k <= noOfBlocks; ++k) {
            byte[] readResponse = readSingleBlock((byte) 32, (byte) startBlock);
            data = CustomModules.getUtility().append(new byte[][] { data,
                    readResponse });
            ++startBlock;
        }
        if ((ndefLength + ndefStartPos) % 4 > 0) {
            byte[] readResponse = readSingleBlock((byte) 32, (byte) startBlock);
            data = CustomModules.getUtility().append(new byte[][] { data, readResponse });
        }
        // Drops the header bytes and any bytes after the message; data begins at tlvBlockNo, so
        // the offsets count from that block.
        data = Arrays.copyOfRange(data, ndefStartPos, ndefLength + ndefStartPos);
        return new NdefMessageWrapper(data);
    }
	@Override
	public void formatT5T() {
		// Block 1 gets an NDEF TLV with length 0 followed by the 0xFE terminator, and block 2 is
		// zeroed, so readNDEF afterwards finds a zero-length TLV in block 1.
		writeSingleBlock((byte) 32, (byte) 1, new byte[] { 0x03, 0x00, (byte) 0xFE, 0x00 });
		writeSingleBlock((byte) 32, (byte) 2, new byte[4]);
	}

	@Override
	public void clear() {
		AndroidApduHandler.log(ILogger.LogLevel.DEBUG, TAG, decryptString('\0', 25, 299).intern() + getNumBlocks());
		// The loop runs from 1 to getNumBlocks() - 2, so for 512 blocks it writes blocks 1 to 510
		// and leaves block 0 and block 511 as they are.
		for(int count = 1 ; count < getNumBlocks()-1; count++) {
			// The extended write takes a 2-byte block number, which is needed because most of
			// these block numbers are above 255.
			writeSingleBlockExtended((byte) 32, CustomModules.getUtility().intToBytes(count, 2), NTAG5Constants.CLEAR_BLOCK_DATA);
		}
	}

	/**
	 * From here to writeSingleBlockExtended, each override passes its arguments unchanged to
	 * NTAG5Base and returns its result, so the readSingleBlock and writeSingleBlock calls made by
	 * the NDEF methods run the base implementation.
	 */
	@Override
	public void authenticateMAM(byte keyNo, IKeyData keyData, byte blockNo) {
		super.authenticateMAM(keyNo, keyData, blockNo);
	}

	@Override
	public void authenticateTAM(byte keyNo, IKeyData keyData, byte keyType) {
		super.authenticateTAM(keyNo, keyData, keyType);
	}

	@Override
	public void challenge(byte blockNo, byte keyNo) {
		super.challenge(blockNo, keyNo);
	}

	@Override
	public void destroy(byte keyNo, byte[] password) throws UsageException, PICCException, InvalidResponseLengthException {
		super.destroy(keyNo, password);
	}

	@Override
	public void enable64BitPasswordProtection(byte keyNo) {
		super.enable64BitPasswordProtection(keyNo);
	}

	@Override
	public void enablePrivacy(byte keyNo, byte[] password) throws UsageException, PICCException, InvalidResponseLengthException {
		super.enablePrivacy(keyNo, password);
	}

	@Override
	public byte[] fastReadInventory(byte paraFlag, byte blockNo, byte noOfBlocks, byte afi, byte[] masks, byte tagNo, byte tagNoReadings) {
		return super.fastReadInventory(paraFlag, blockNo, noOfBlocks, afi, masks, tagNo, tagNoReadings);
	}

	@Override
	public byte[] fastReadMultiBlockExtended(byte flags, byte[] startBlockNo, byte[] numberOfBlocks) {
		return super.fastReadMultiBlockExtended(flags, startBlockNo, numberOfBlocks);
	}

	@Override
	public byte[] fastReadMultiBlocks(byte flags, byte startBlockNo, byte numberOfBlocks) {
		return super.fastReadMultiBlocks(flags, startBlockNo, numberOfBlocks);
	}

	@Override
	public byte[] getExtendedMultipleBlockSecurityStatus(byte addressFlag, byte[] blockNo, byte[] numberOfBlocks) throws PICCException, InvalidResponseLengthException, UsageException {
		return super.getExtendedMultipleBlockSecurityStatus(addressFlag, blockNo, numberOfBlocks);
	}

	@Override
	public byte[] getMultipleBlockSecurityStatus(byte flags, byte startBlockNo, byte numberOfBlocks) throws PICCException, InvalidResponseLengthException {
		return super.getMultipleBlockSecurityStatus(flags, startBlockNo, numberOfBlocks);
	}

	@Override
	public byte[] getNXPSystemInfo(byte flags) {
		return super.getNXPSystemInfo(flags);
	}

	@Override
	public byte[] getRandomNumber(byte flags) {
		return super.getRandomNumber(flags);
	}

	@Override
	public IReader getReader() {
		return super.getReader();
	}

	@Override
	public byte[] getSystemInfo(byte flags) {
		return super.getSystemInfo(flags);
	}

	@Override
	public byte[] getSystemInfoExtended(byte paraFlag, byte[] blockNo) {
		return super.getSystemInfoExtended(paraFlag, blockNo);
	}

	@Override
	public byte[] inventory(byte flags, byte afi, byte maskLength, byte[] mask) {
		return super.inventory(flags, afi, maskLength, mask);
	}

	@Override
	public byte[] inventory(byte flags, byte maskLength, byte[] mask) {
		return super.inventory(flags, maskLength, mask);
	}

	@Override
	public boolean isExtendedCommandsSupportEnabled(byte flags) {
		return super.isExtendedCommandsSupportEnabled(flags);
	}

	@Override
	public boolean isExtendedCommandsSupportEnabledRegister(byte flags) {
		return super.isExtendedCommandsSupportEnabledRegister(flags);
	}

	@Override
	public boolean isLockBlockCommandSupportEnabled(byte flags) {
		return super.isLockBlockCommandSupportEnabled(flags);
	}

	@Override
	public boolean isLockBlockCommandSupportEnabledRegister(byte flags) {
		return super.isLockBlockCommandSupportEnabledRegister(flags);
	}

	@Override
	public void lockAFI(byte flags) {
		super.lockAFI(flags);
	}

	@Override
	public void lockBlock(byte flags, byte blockNo) {
		super.lockBlock(flags, blockNo);
	}

	@Override
	public void lockBlockExtended(byte paraFlag, byte[] blockNo) {
		super.lockBlockExtended(paraFlag, blockNo);
	}

	@Override
	public void lockDSFID(byte flags) {
		super.lockDSFID(flags);
	}

	@Override
	public void lockEAS(byte flags) {
		super.lockEAS(flags);
	}

	@Override
	public void lockPageProtectionCondition(byte addressFlag, byte pwdNo) {
		super.lockPageProtectionCondition(addressFlag, pwdNo);
	}

	@Override
	public void lockPassword(byte addressFlag, byte pwdNo) {
		super.lockPassword(addressFlag, pwdNo);
	}

	@Override
	public byte[] parameterRequest(byte flags) {
		return super.parameterRequest(flags);
	}

	@Override
	public void parameterSelect(byte flags, byte[] parameters) {
		super.parameterSelect(flags, parameters);
	}

	@Override
	public void pickRandomUID(byte flags) {
		super.pickRandomUID(flags);
	}

	@Override
	public byte readAFI(byte flags) {
		return super.readAFI(flags);
	}

	@Override
	public byte[] readBuffer(byte flags, IKeyData location) {
		return super.readBuffer(flags, location);
	}

	@Override
	public byte[] readConfiguration(byte flags, byte blockNo, byte numberOfBlocks) {
		return super.readConfiguration(flags, blockNo, numberOfBlocks);
	}

	@Override
	public byte readDSFID(byte flags) {
		return super.readDSFID(flags);
	}

	@Override
	public byte[] readEASId(byte flags) {
		return super.readEASId(flags);
	}

	@Override
	public byte[] readI2C(byte flags, byte blockNo, byte numberOfBytes) {
		return super.readI2C(flags, blockNo, numberOfBytes);
	}

	@Override
	public byte[] readInventory(byte paraFlag, byte blockNo, byte noOfBlocks, byte afi, byte[] masks, byte tagNo, byte tagNoReadings) {
		return super.readInventory(paraFlag, blockNo, noOfBlocks, afi, masks, tagNo, tagNoReadings);
	}

	@Override
	public byte[] readInventory(byte paraFlag, byte blockNo, byte noOfBlocks, byte[] masks, byte tagNo, byte tagNoReadings) {
		return super.readInventory(paraFlag, blockNo, noOfBlocks, masks, tagNo, tagNoReadings);
	}

	@Override
	public byte[] readMultiBlocksExtended(byte flags, byte[] startBlockNo, byte[] numberOfBlocks) {
		return super.readMultiBlocksExtended(flags, startBlockNo, numberOfBlocks);
	}

	@Override
	public byte[] readMultipleBlocks(byte flags, byte startBlockNo, byte numberOfBlocks) {
		return super.readMultipleBlocks(flags, startBlockNo, numberOfBlocks);
	}

	@Override
	public byte[] readSRAM(byte flags, byte blockNo, byte numberOfBlocks) {
		return super.readSRAM(flags, blockNo, numberOfBlocks);
	}

	@Override
	public byte[] readSignature(byte flags) {
		return super.readSignature(flags);
	}

	@Override
	public byte[] readSingleBlock(byte flags, byte blockNo) {
		return super.readSingleBlock(flags, blockNo);
	}

	@Override
	public byte[] readSingleBlockExtended(byte paraFlag, byte[] blockNo) {
		return super.readSingleBlockExtended(paraFlag, blockNo);
	}

	@Override
	public void resetEAS(byte flags) {
		super.resetEAS(flags);
	}

	@Override
	public byte[] resetToReady(byte flags) {
		return super.resetToReady(flags);
	}

	@Override
	public byte[] select(byte flags) {
		return super.select(flags);
	}

	@Override
	public void setEAS(byte flags) {
		super.setEAS(flags);
	}

	@Override
	public byte[] setEASAlarm(byte flags, byte maskLength, byte[] mask) {
		return super.setEASAlarm(flags, maskLength, mask);
	}

	@Override
	public void setPassword(byte addressFlag, byte pwdNo, byte[] data) throws UsageException, PICCException, InvalidResponseLengthException {
		super.setPassword(addressFlag, pwdNo, data);
	}

	@Override
	public void setPasswordProtectEASAFI(byte keyNo) {
		super.setPasswordProtectEASAFI(keyNo);
	}

	@Override
	public void stayQuiet(byte flags) {
		super.stayQuiet(flags);
	}

	@Override
	public void writeAFI(byte flags, byte afi) {
		super.writeAFI(flags, afi);
	}

	@Override
	public void writeConfiguration(byte flags, byte blockNo, byte[] data) {
		super.writeConfiguration(flags, blockNo, data);
	}

	@Override
	public void writeDSFID(byte flags, byte dsfid) {
		super.writeDSFID(flags, dsfid);
	}

	@Override
	public void writeEASId(byte flags, byte[] easId) {
		super.writeEASId(flags, easId);
	}

	@Override
	public void writeI2C(byte flags, byte blockNo, byte counter, byte[] data) {
		super.writeI2C(flags, blockNo, counter, data);
	}

	@Override
	public void writePassword(byte addressFlag, byte pwdNo, byte[] pwd) throws UsageException, PICCException, InvalidResponseLengthException {
		super.writePassword(addressFlag, pwdNo, pwd);
	}

	@Override
	public byte[] writeSRAM(byte flags, byte blockNo, byte numberOfBlocks, byte[] data) {
		return super.writeSRAM(flags, blockNo, numberOfBlocks, data);
	}

	@Override
	public void writeSingleBlock(byte flags, byte blockNo, byte[] data) {
		super.writeSingleBlock(flags, blockNo, data);
	}

	@Override
	public void writeSingleBlockExtended(byte paraFlag, byte[] blockNo, byte[] dataBytes) {
		super.writeSingleBlockExtended(paraFlag, blockNo, dataBytes);
	}

	static {
		// Runs at class load; the two fields below have no initializers, so the values assigned
		// here are not overwritten, and decryptString can be used by the constructor and the other
		// methods.
		initDecryptTables();
	}

	private static char[] decryptTable;
	private static long decryptKey;

	/**
	 * Builds a string of `length` chars from the table, starting at `offset`; the char at index i
	 * is the table entry XORed with i * decryptKey and with `key`, then truncated to 16 bits.
	 */
	private static String decryptString(char key, int length, int offset) {
		// If the requested range runs past the end of the table, an empty string is returned
		// instead of reading out of bounds.
		if (decryptTable.length < offset + length) {
			return ""; // blank table in this tree: nothing to decode
		}
		char[] output = new char[length];
		for (int i = 0; i < output.length; i++) {
			output[i] = (char) (((int) decryptTable[(offset + i)]) ^ i * decryptKey ^ key);
		}
		return new String(output);
	}

	/**
	 * Sets both static fields together; decryptString reads them.
	 */
	static void initDecryptTables() {
		decryptTable = new char[0];
		decryptKey = 3059419131505682918L;
	}
}
