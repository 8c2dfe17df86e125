/*
 * Builds command frames for a block-addressed tag, sends them through the transceive module held
 * in customModules, and turns each reply into its payload or an exception. Nearly every public
 * operation logs, checks its flags with FlagChecker, and then calls sendCommand. sendCommand puts
 * the flags and command code first, then an optional manufacturer byte taken from the UID, the UID
 * itself when the frame is addressed, and finally the payload. The format, NDEF read, NDEF write
 * and clear operations are built on the single-block read and write helpers. They keep a
 * capability container in block 0, or in blocks 0 and 1 on tags with more than 255 blocks, and a
 * TLV after it. Most message text comes from decodeString, which reads a static char table that
 * the static block fills before anything else runs.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.analytics.AnalyticsTracker;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ICode implements IICode {

	/**
	 * Hold bits 0 and 1 of the first system-info byte after the status byte. The constructor sets
	 * them, and in this class only its log lines read them.
	 */
	private boolean hasFlag1=false, hasFlag2=false;
	/**
	 * Taken from the reader's protocol details in the constructor. sendCommand copies all of it
	 * into addressed frames and reads byte 6 for custom commands, so the array needs at least 7
	 * bytes.
	 */
	byte[] uid=null;
	/**
	 * Read through getBlocksize and getNumBlocks. writeBlock requires data of exactly blockSize
	 * bytes, and the NDEF and format code always pass 4-byte blocks.
	 */
	int blockSize = 0, numBlocks = 0;
	/**
	 * The only source of the transceive channel, the logger and the byte utilities. Every command
	 * and every log call goes through it.
	 */
	CustomModules  customModules=null;
	/**
	 * Starts as UnknownCard and changes only through setmType. It chooses the analytics events,
	 * the held-back last block in writeNDEF and clear, and the memorySizes and tagNames lookups.
	 */
	CardType cardType ;
	/**
	 * Zero means the NDEF TLV is looked for right after the capability container. readNDEF moves
	 * it past a leading 0xFD TLV, and the new value stays for later calls on this object.
	 */
	private int ndefStartBlock = 0;
	/** How often the NDEF (T5T) detection may be tried; NTAG5BoostImpl sets it for its T5T check. */
	int CheckNDEFDetectTime = 1;
	/**
	 * Maps the error code byte of a failed reply to the text stripResponse puts in its
	 * PICCException.
	 */
	private static final Map<Byte, String> picErrors;
	/**
	 * Both tables are filled only for the eight card types in the static block. Any other type,
	 * UnknownCard included, gets null from get.
	 */
	private static final EnumMap<CardType, String> tagNames;
	private static final EnumMap<CardType, Integer> memorySizes;

	/**
	 * cardType and customModules are set before any exchange because readSystemInfo reaches
	 * sendCommand, which logs through customModules and reads uid.
	 */
	ICode(CustomModules customModule) {
		// This five-char tag from offset 0 is the tag argument of every log call in the class.
		final String logTag = decodeString('\0', 5,0).intern();
		cardType = CardType.UnknownCard;
		this.customModules=customModule;
		// The field initializer has just left uid null, so the UID always comes from the reader's
		// protocol details.
		if (null == uid) {
			ProtocolDetails protocolDets = customModules.getTransceive().getReader().getProtocolDetails();
			uid = protocolDets.uid;
		}
		try {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					logTag,
					decodeString('\u51a2', 20,5).intern());

			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					logTag,
					decodeString('\0', 26,25).intern());

			try {
				// Flags 0x02 lack the 0x20 bit, so sendCommand sends this request without the UID.
				// The reply arrives with its status byte already removed.
				byte[] sysInfo = readSystemInfo((byte) 0x02);
				// The reader is closed only when the exchange succeeds. If readSystemInfo throws,
				// control jumps to a catch and the reader stays as it was.
				getReader().close();
				customModules.getLogger().log(ILogger.LogLevel.DEBUG,
						logTag,
						decodeString('\0', 16,51).intern() +
								customModules.getUtility().dumpBytes(sysInfo));

				customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag, customModules.getUtility().dumpHex(sysInfo,
						decodeString('\0', 29,1912).intern(),
						decodeString('\ufe8c', 1,130).intern()));

				if (sysInfo != null) {
					customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag, customModules.getUtility().dumpHex(
							new byte[]{sysInfo[0]},
							decodeString('\u6bf7', 15,1941).intern(),
							decodeString('\ufe8c', 1,130).intern()));

					// Example: a first byte of 0x0E leaves bit 0 clear and bit 1 set, so hasFlag1
					// becomes false and hasFlag2 true.
					if ((sysInfo[0] & (byte) 0x01) != 0x00) {
						hasFlag1 = true;
					} else {
						hasFlag1 = false;
					}

					if ((sysInfo[0] & (byte) 0x02) != 0x00) {
						hasFlag2 = true;
					} else {
						hasFlag2 = false;
					}
				}
			} catch (RuntimeException e1) {
				customModules.getLogger().log(ILogger.LogLevel.DEBUG,
						logTag,
						decodeString('\0', 12,67).intern() + e1.getMessage(), e1);
			}
		} catch (NxpNfcLibException e) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					logTag,
					decodeString('\uf3c3', 31,79).intern() + e.getMessage(), e);
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				logTag,
				customModules.getUtility().dumpHex(uid,
				decodeString('\udd00', 20,110).intern(),
				decodeString('\ufe8c', 1,130).intern()));

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				logTag,
				customModules.getUtility().dumpHex((byte) 0xFF,
						decodeString('\0', 22,131).intern()));

		// numBlocks and blockSize are logged as the fields stand here, because the constructor
		// assigns neither.
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				logTag,
				decodeString('\0', 25,153).intern() +
						numBlocks);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				logTag,
				decodeString('\ub421', 25,178).intern() +
						blockSize);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				logTag,
				decodeString('\u95cc', 29,203).intern() +
						hasFlag1);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				logTag,
				decodeString('\uc5c2', 29,232).intern() +
						hasFlag2);
	}

	@Override
	public IReader getReader() {
		return customModules.getTransceive().getReader();
	}

	@Override
	public IICodeBase.CardDetails getCardDetails() {
		// Merges several sources: the static tables, a new system-info request with flags 32
		// (0x20, addressed, so the UID goes on the wire) and the reader's protocol details.
		IICodeBase.CardDetails cardDetails = new IICodeBase.CardDetails();
		cardDetails.deliveryType = getDeliveryType();
		cardDetails.cardName = cardType.getTagName();
		// memorySizes.get returns null for a type without an entry, such as UnknownCard, and
		// intValue then throws NullPointerException.
		cardDetails.userMemory = memorySizes.get(getType()).intValue();
		cardDetails.cardSystemInfo = getSystemInfo((byte) 32);
		cardDetails.vendorID = 0x04;
		cardDetails.cardType = getType();
		ProtocolDetails protocolDetails = getReader().getProtocolDetails();
		// Without protocol details, the uid, transceive length, DSFID and response flags keep
		// their CardDetails defaults.
		if (protocolDetails != null) {
			cardDetails.uid = protocolDetails.uid;
			cardDetails.maxTranscieveLength = protocolDetails.maxTransceiveLength;
			cardDetails.dsfid = protocolDetails.dsfid;
			cardDetails.nfcVResponseFlags = protocolDetails.nfcVResponseFlags;
		}
		return cardDetails;
	}
	
	/**
	 * Frame layout: flags, command, an optional manufacturer byte, the UID when addressed, then
	 * the payload. Example: readBlockData(0x20, 5) with an 8-byte UID is addressed but not custom.
	 * offset starts at 2 and the 11-byte frame is 0x20, 0x20, the eight UID bytes, 0x05.
	 */
	final byte[] sendCommand(byte command, byte flags, byte[] data) {

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(), decodeString('\0', 30,261).intern() +
		String.format(decodeString('\0', 4,291).intern(), Byte.valueOf(command)) + decodeString('\0', 10,295).intern() +
		String.format(decodeString('\0', 4,291).intern(), Byte.valueOf(flags)) + decodeString('\u9763', 9,305).intern() +
						customModules.getUtility().dumpBytes(data));

		// custom commands (0xA0..0xDF) carry the IC manufacturer code
		int command1 = command & 0xFF;
		// Masking with 0xFF makes the range test use the unsigned value. Without it, 0xA2 would be
		// the negative byte -94 and fall outside the range.
		boolean useIdm = (command1 >= 0xA0) && (command1 < 0xE0);

		// addressed requests without the inventory flag carry the UID
		boolean addressed = ((flags & 0x04) == 0)
						&& ((flags & 0x20) != 0);

		// offset is where the next field goes. It is 2 after flags and command, or 3 when the
		// manufacturer byte follows, and it later advances past the UID so the payload lands after
		// it.
		int offset = useIdm == true ? 3:2;
		// The array is sized exactly for the parts written below. An unaddressed custom command
		// gets data.length + 3 bytes, and a null data array throws NullPointerException.
		byte apdu[] = addressed == true ? new byte[uid.length + offset + data.length] : new byte[data.length + offset];
		apdu[0] = flags;
		apdu[1] = command;
				
		if(useIdm){
			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString('\0', 5,0).intern(),
					decodeString('\0', 44,314).intern() +
							customModules.getUtility().dumpHex(uid, "", ""));
			// Byte 6 is the same byte isNXP tests. A UID shorter than 7 bytes throws
			// ArrayIndexOutOfBoundsException.
			apdu[2] = uid[6];
		}

		if (addressed) {
			System.arraycopy(uid, 0, apdu, offset, uid.length);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString('\0', 5,0).intern(),
					decodeString('\u9761', 30,358).intern() +
					customModules.getUtility().dumpHex(uid, "", ""));

			offset += uid.length;
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\u5009', 24,388).intern() +
						data.length);
		// An empty payload skips the copy, so the frame ends after the header and the optional
		// UID.
		if (data.length > 0) {
			System.arraycopy(data, 0, apdu, offset, data.length);
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				customModules.getUtility().dumpHex(apdu,
				decodeString('\ue58c', 14,412).intern(),
				decodeString('\ufe8c', 1,130).intern()));

		// The reply, null included, goes on to stripResponse unchanged, except for command 0x02,
		// whose reply is returned as is.
		byte[] resp = transceive(apdu);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				customModules.getUtility().dumpHex(resp,
				decodeString('\uf9b0', 14,426).intern(),
				decodeString('\ufe8c', 1,130).intern()));

		// stay quiet gets no response to check
		if (command != 0x02) {
			return stripResponse(resp);
		} else {
			return resp;
		}
	}

	@Override
	public byte[] transceive(byte[] data) {
		byte[] resp = customModules.getTransceive().apduExchange(data);
		return resp;
	}

	@Override
	public byte[] inventory(byte flags, final byte AFI, final byte maskLen, byte maskValue[]) {
		return inventoryRequest(flags, AFI, maskLen, maskValue);
	}

	/**
	 * The payload is the optional AFI byte, the mask length, then the mask. Example: flags with
	 * 0x10 set, AFI 0x07, maskLen 8 and mask {0xAB} give {0x07, 0x08, 0xAB}, and an empty mask
	 * with maskLen 0 gives {0x07, 0x00}. maskLen is a signed byte, so 0 or any value from 0x80 up
	 * skips the copy but keeps the array full size, which sends maskValue.length zero bytes. A
	 * null maskValue throws NullPointerException.
	 */
	private byte[] inventoryRequest(byte flags, final byte AFI, final byte maskLen, byte maskValue[]) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\u3e07', 17,440).intern() + flags + decodeString('\0', 7,457).intern()
				+ AFI + decodeString('\0', 13,464).intern() + maskLen
				+ decodeString('\0', 7,477).intern() + customModules.getUtility().dumpBytes(maskValue));

		// Both checks run before the payload is built or anything is sent.
		FlagChecker.checkInventoryFlags(flags);
		FlagChecker.checkFlags(flags);

		boolean useAfi = (flags & (byte)0x10) == 0x10 ? true : false;
		byte[] newMaskValue = null;

		if (useAfi) {
			newMaskValue = new byte[1 + maskValue.length + 1];
			newMaskValue[0] = AFI;
		} else {
			newMaskValue = new byte[maskValue.length + 1];
		}

		if (maskLen > 0) {
			newMaskValue[useAfi == true ? 1 : 0] = maskLen;
			System.arraycopy(maskValue, 0, newMaskValue, useAfi == true ? 2 : 1, maskValue.length);
		}
		// The inventory reply goes through stripResponse, so the caller receives it without the
		// status byte.
		return sendCommand((byte)0x01, flags, newMaskValue);
	}

	/**
	 * Turns a raw reply into its payload. Null fails with InvalidResponseLengthException, a first
	 * byte of exactly 0x01 fails with PICCException, and otherwise the first byte is dropped.
	 * Example: {0x00, 0xAA, 0xBB, 0xCC, 0xDD} becomes {0xAA, 0xBB, 0xCC, 0xDD}. A one-byte reply
	 * comes back unchanged rather than empty, and an empty array throws
	 * ArrayIndexOutOfBoundsException at resp[0].
	 */
	private byte[] stripResponse(byte[] resp) {
		if (null == resp) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString('\0', 5,0).intern(),
					decodeString('\0', 16,484).intern());

			throw new InvalidResponseLengthException(
					decodeString('\0', 46,500).intern());
		}

		// response flag 0x01 signals an error code in the second byte
		if (resp[0] == 0x01) {
			// A one-byte error reply has no resp[1] and throws ArrayIndexOutOfBoundsException
			// before the lookup.
			if (picErrors.containsKey(resp[1])) {
				customModules.getLogger().log(ILogger.LogLevel.DEBUG,
						decodeString('\0', 5,0).intern(),
						decodeString('\ua73a', 10,546).intern() + picErrors.get(Byte.valueOf(resp[1]))
				);
				throw new PICCException(
						decodeString('\ua73a', 10,546).intern() +
						picErrors.get(Byte.valueOf(resp[1])));
			}

			// An error code that is not in picErrors still fails, with a message that carries no
			// code.
			throw new PICCException(
					decodeString('\0', 31,556).intern());
		}

		if (resp.length > 1) {
			return Arrays.copyOfRange(resp, 1, resp.length);
		}
		return resp;
	}

	@Override
	public void stayQuiet(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\u1330', 17,587).intern() + flags);

		FlagChecker.checkAddressFlag(flags);
		FlagChecker.checkSelectFlag(flags);
		sendCommand((byte)0x02, flags, new byte[0]);
	}

	/**
	 * The shared read path with no flag checks. formatting, the NDEF code, isT5T and checkStatus
	 * call it with fixed flags 0x20, while readSingleBlock checks the caller's flags first. It
	 * returns the block bytes without the status byte.
	 */
	final byte[] readBlockData(byte flags, byte blockNumber) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\uba9d', 23,604).intern() +
				flags + decodeString('\u7979', 11,627).intern() + blockNumber);

		byte[] resp = sendCommand((byte)0x20, flags, new byte[] {blockNumber});
		return resp;
	}

	@Override
	public byte[] readSingleBlock(byte flags, byte blockNumber) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\0', 5,0).intern(),
				decodeString('\0', 24,638).intern() +
				flags + decodeString('\u3705', 12,662).intern() + blockNumber);

		if(cardType == CardType.ICodeSLI){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 64,674).intern());

		}else if(cardType == CardType.ICodeSLIL){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,738).intern());

		}else if(cardType == CardType.ICodeSLIS){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\u2c29', 65,803).intern());

		}else if(cardType == CardType.ICodeSLIX){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\uf20d', 65,868).intern());

		}else if(cardType == CardType.ICodeSLIX2){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\u2fe3', 66,933).intern());

		}else if(cardType == CardType.ICodeSLIXL){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 66,999).intern());

		}else if(cardType == CardType.ICodeSLIXS){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\u7902', 66,1065).intern());

		}else if(cardType == CardType.ICodeDNA){

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 64,1131).intern());
		}

		FlagChecker.checkFlags(flags);
		byte[] resp = readBlockData(flags, blockNumber);
		return resp;
	}

	/**
	 * The payload is the block number followed by a blockSize-byte buffer. Shorter data leaves
	 * trailing zeros, longer data makes System.arraycopy throw IndexOutOfBoundsException, and null
	 * throws NullPointerException. Example: blockSize 4, block 3 and data {1, 2} send {3, 1, 2, 0,
	 * 0}.
	 */
	final void writeBlockData(byte flags, byte blockNumber, byte[] data) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\ubf76', 24,1195).intern() +
				flags + decodeString('\u5da0', 10,1219).intern()
				+ blockNumber + decodeString('\u9459', 6,1229).intern() +
				customModules.getUtility().dumpBytes(data));

		byte[] blockData = new byte[blockSize + 1];
		blockData[0] = blockNumber;
		System.arraycopy(data, 0, blockData, 1, data.length);
		// The reply content is discarded, so only exceptions from stripResponse report a failure.
		sendCommand((byte)0x21, flags, blockData);
	}

	@Override
	public void writeSingleBlock(byte flags, byte blockNumber, byte[] data) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\ubf76', 24,1195).intern() +
				flags + decodeString('\u5da0', 10,1219).intern()
				+ blockNumber + decodeString('\u9459', 6,1229).intern() +
				customModules.getUtility().dumpBytes(data));

		if (cardType == CardType.ICodeSLI) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,1235).intern());
		} else if (cardType == CardType.ICodeSLIL) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 66,1300).intern());
		} else if (cardType == CardType.ICodeSLIS) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 66,1366).intern());
		} else if (cardType == CardType.ICodeSLIX) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\u3ba2', 66,1432).intern());
		} else if (cardType == CardType.ICodeSLIX2) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\u6154', 67,1498).intern());
		} else if (cardType == CardType.ICodeSLIXL) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\u2ba6', 67,1565).intern());
		} else if (cardType == CardType.ICodeSLIXS) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\u8bd3', 67,1632).intern());
		} else if (cardType == CardType.ICodeDNA) {
			AnalyticsTracker.getInstance().sendEvent(decodeString('\u6abb', 65,1699).intern());
		}

		FlagChecker.checkFlags(flags);
		writeBlockData(flags, blockNumber, data);
	}

	@Override
	public byte[] lockBlock(byte flags, byte blockNumber) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\u3e89', 17,1764).intern() +
				flags + decodeString('\u5da0', 10,1219).intern()
				+ blockNumber);

		FlagChecker.checkFlags(flags);
		byte[] resp = sendCommand((byte)0x22, flags, new byte[] {blockNumber});
		return resp;
	}

	@Override
	public void select(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\0', 14,1781).intern() +
				flags);

		FlagChecker.checkAddressFlag(flags);
		FlagChecker.checkSelectFlag(flags);
		sendCommand((byte)0x25, flags, new byte[0]);
	}

	@Override
	public void resetToReady(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\u1e3e', 20,1795).intern() +
				flags);

		FlagChecker.checkFlags(flags);
		sendCommand((byte)0x26, flags, new byte[0]);
	}

	@Override
	public void writeAFI(byte flags, byte AFI) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\0', 16,1815).intern() +
				flags + decodeString('\udf59', 5,1831).intern() + AFI);

		FlagChecker.checkFlags(flags);
		sendCommand((byte)0x27, flags, new byte[] {AFI});
	}

	@Override
	public void lockAFI(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\ub75b', 15,1836).intern() +
				flags);

		FlagChecker.checkFlags(flags);
		sendCommand((byte)0x28, flags, new byte[0]);
	}

	@Override
	public void writeDSFID(byte flags, byte DSFID) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\0', 18,1851).intern() +
				flags + decodeString('\u1440', 7,1869).intern() + DSFID);

		FlagChecker.checkFlags(flags);
		sendCommand((byte)0x29, flags, new byte[] {DSFID});
	}

	@Override
	public void lockDSFID(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\u19b1', 17,1876).intern() +
				flags);

		FlagChecker.checkFlags(flags);
		sendCommand((byte)0x2A, flags, new byte[0]);
	}

	@Override
	public byte[] getSystemInfo(byte flags) {
		byte[] resp = readSystemInfo(flags);
		return resp;
	}

	/**
	 * Used by the constructor with flags 0x02 and by getCardDetails with flags 32. Both receive
	 * the reply without its status byte.
	 */
	private byte[] readSystemInfo(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\ub85e', 19,1893).intern() +
				flags);

		FlagChecker.checkFlags(flags);
		byte[] resp = sendCommand((byte)0x2B, flags, new byte[0]);
		return resp;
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
	public void setEAS(byte flags) {
		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\0', 14,1956).intern() +
				flags);

		FlagChecker.checkFlags(flags);
		sendCommand((byte)0xA2, flags, new byte[0]);
	}

	@Override
	@Deprecated
	public void resetEAS() {
		sendCommand((byte)0xA3, (byte)0x20, new byte[0]);
	}

	@Override
	public void resetEAS(final byte flags) {
		byte command = (byte)0xA3;
		FlagChecker.checkFlags(flags);
		sendCommand(command, flags, new byte[0]);
	}

	@Override
	@Deprecated
	public void lockEAS() {
		sendCommand((byte)0xA4, (byte)0x20, new byte[0]);
	}

	@Override
	public void lockEAS(byte flags) {
		byte command = (byte)0xA4;
		FlagChecker.checkFlags(flags);
		sendCommand(command, flags, new byte[0]);
	}

	@Override
	@Deprecated
	public byte[] easAlarm() {
		byte command = (byte)0xA5;
		byte flags = 0x20;
		return sendCommand(command, flags, new byte[0]);
	}

	@Override
	public byte[] easAlarm(final byte flags) {
		byte command = (byte)0xA5;
		FlagChecker.checkFlags(flags);
		byte[] resp = sendCommand(command, flags, new byte[0]);
		return resp;
	}

	/**
	 * startOffset is cast to byte, so only 0 to 255 reach the intended block; 256 would go out as
	 * block 0. Negative values are refused before the cast.
	 */
	private byte[] readBlock(int startOffset) {
		if (startOffset < 0) {
			throw new UsageException(
					decodeString('\0', 52,1970).intern());
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG,
				decodeString('\0', 5,0).intern(),
				decodeString('\uec30', 14,2022).intern() +
				startOffset);

		byte[] resp = readBlockData((byte)0x20, (byte)startOffset);
		return resp;
	}

	/**
	 * The length check comes first. formatT5T and writeNDEF always pass 4-byte arrays, so they
	 * succeed only when blockSize is 4. The byte cast of readBlock limits startOffset to the same
	 * 0 to 255 range.
	 */
	private void writeBlock(int startOffset, byte[] data) {
		if (data.length != blockSize) {
			throw new UsageException(
					decodeString('\0', 59,2036).intern()
							+ blockSize);
		}

		if (startOffset < 0) {
			throw new UsageException(
					decodeString('\0', 52,1970).intern());
		}

		writeBlockData((byte)0x20, (byte)startOffset, data);
	}

	@Override
	public byte[] getUID() {
		// Returns the field's own array, so a caller who changes it changes what sendCommand
		// sends.
		byte[] id = uid;
		return id;
	}


	@Override
	public boolean isNXP() {
		// Tests byte 6, the byte sendCommand places after custom command codes. A null uid throws
		// NullPointerException.
		if(getUID()[6] == 0x04){
			return true;
		}
		return false;
	}
	/**
	 * 
	 * @param cardType
	 * 
	 * set icode type
	 */
	public void setmType(CardType cardType){
		
		// Any CardType is accepted, including types with no entry in memorySizes or tagNames.
		this.cardType = cardType;
		
	}//end setmType
	
	/**
	 * format an ICode card as type 5
	 */
	@Override
	public void formatT5T() {
		final String logTag = decodeString('\0', 5,0).intern();
		int num8Blocks = 0;
		byte[] writeData = null;
		// Reads block 0 and refuses to format when bit 0 or bit 1 of its second byte is set.
		checkStatus();
		// Memory size in 8-byte units, assuming 4-byte blocks. 80 blocks give 40 (0x28), and
		// writeNDEF multiplies that byte by 8 to get 320 bytes back.
		num8Blocks = this.getNumBlocks() / 2;
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\udfc2', 13,2095).intern() + this.getNumBlocks());

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\u3282', 10,2108).intern() + num8Blocks);

		// Tags with more than 255 blocks get the two-block container. It has 0xE2 in block 0, the
		// unit count in bytes 2 and 3 of block 1, and the empty TLV in block 2.
		if (this.getNumBlocks() > 0xff) {

			byte[] arr = customModules.getUtility().intToBytes(num8Blocks, 2);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\0', 13,2118).intern() + num8Blocks);

			writeData = new byte[] { (byte) 0xe2, 0x40, 0, 0 };

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\ubfa1', 16,2131).intern() +
					customModules.getUtility().byteToHexString(writeData));
			writeBlock(0, writeData);

			// arr[1] goes to byte 2 and arr[0] to byte 3. writeNDEF passes byte 3 and then byte 2
			// to bytesToInt, so it sees the bytes in the order intToBytes produced them.
			writeData = new byte[] { 0, 0, arr[1], arr[0] };
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u2a3d', 16,2147).intern() +
					customModules.getUtility().byteToHexString(writeData));
			writeBlock(1, writeData);

			// A zero-length TLV with tag 0x03, followed by 0xFE. readNDEF finds no length here,
			// reads 2 bytes and returns a message built from zero bytes.
			writeData = new byte[] { 0x03, 0x00, (byte) 0xfe, 0x00 };
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u1a5d', 16,2163).intern() +
					customModules.getUtility().byteToHexString(writeData));
			writeBlock(2, writeData);

			writeData = new byte[4];

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\0', 16,2179).intern() + customModules.getUtility().byteToHexString(writeData));
			writeBlock(3, writeData);

		} else {
			// Small tags keep a one-block container. num8Blocks fits a byte here because at most
			// 255 blocks give at most 127.
			writeData = new byte[] { (byte) 0xe1, 0x40, (byte) num8Blocks, 0 };

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\ubfa1', 16,2131).intern() + customModules.getUtility().byteToHexString(writeData));
			writeBlock(0, writeData);

			// This empty array is only logged. Nothing is written for it, and the TLV goes to
			// block 1.
			writeData = new byte[] {};

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u2a3d', 16,2147).intern() + customModules.getUtility().byteToHexString(writeData));

			writeData = new byte[] { 0x03, 0x00, (byte) 0xfe, 0x00 };
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\ucc0c', 17,2195).intern() + customModules.getUtility().byteToHexString(writeData));
			writeBlock(1, writeData);

			writeData = new byte[4];

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u1a5d', 16,2163).intern() + customModules.getUtility().byteToHexString(writeData));
			writeBlock(2, writeData);
		}
	}

	@Override
	public boolean isT5T() {
		boolean isType5 = false;
		byte[] resp = readBlockData((byte) 0x20, (byte) 0x00);

		if (resp != null && resp.length > 3) {
			if (resp[0] == (byte) 0xe1 || resp[0] == (byte) 0xE2) {
				isType5 = true;
				return isType5;
			}
		}

		return isType5;
	}

	@Override
	public void writeNDEF(INdefMessage message) {

		final String logTag = decodeString('\0', 5,0).intern();

		// The analytics event is sent before the null and format checks, so a call that fails is
		// still recorded.
		if (cardType == CardType.ICodeSLI) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 64,2212).intern());

		} else if (cardType == CardType.ICodeSLIL) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,2276).intern());

		} else if (cardType == CardType.ICodeSLIS) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,2341).intern());

		} else if (cardType == CardType.ICodeSLIX) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,2406).intern());

		} else if (cardType == CardType.ICodeSLIX2) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 66,2471).intern());

		} else if (cardType == CardType.ICodeSLIXL) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 66,2537).intern());

		} else if (cardType == CardType.ICodeSLIXS) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\u342c', 66,2603).intern());

		} else if (cardType == CardType.ICodeDNA) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 64,2669).intern());
		}

		if (message == null) {
			throw new UsageException(
					decodeString('\0', 30,2733).intern());
		}

		// isT5T and then checkStatus each read block 0 again. The container must be present, and
		// bits 0 and 1 of its second byte must be clear.
		if (!isT5T()) {
			throw new UsageException(
					decodeString('\0', 25,2763).intern());
		}

		checkStatus();

		int totalByte = 0;
		byte[] resp;
		// This local shadows the field and may be reduced by one below, while getNumBlocks() keeps
		// the full count for the terminator test.
		int numBlocks = getNumBlocks();
		int currentBlock = 0;

		byte[] rawHexMessage = null;

		rawHexMessage = message.toByteArray();
		// This read only feeds the log call. The capacity reads below fetch block 0 or 1 again.
		resp = readBlockData((byte) 0x20, (byte) 0x00);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 16,2788).intern() + customModules.getUtility().dumpBytes(resp));

		// Capacity is read from where formatT5T stored the unit count: bytes 3 and 2 of block 1 on
		// large tags, otherwise byte 2 of block 0.
		if (numBlocks > 0xff) {
			resp = readBlockData((byte) 0x20, (byte) 0x01);
			totalByte = customModules.getUtility().bytesToInt(new byte[] { resp[3], resp[2] });
		} else {
			resp = readBlockData((byte) 0x20, (byte) 0x00);
			totalByte = customModules.getUtility().bytesToInt(new byte[] { resp[2] });

		}

		// Shifting left by 1 and then by 2 multiplies by 8, turning 8-byte units into bytes, so
		// 0x28 becomes 320.
		totalByte = totalByte << 1 << 2;

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 10,2804).intern() + totalByte);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\u3341', 18 ,2814).intern() + getNumBlocks());

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 11,2832).intern() + getType().getTagName());
		// For the five types named here, one block and its 4 bytes are held back. clear likewise
		// leaves the last block alone for two of them.
		if ((getType() == CardType.ICodeSLIX2) || getType() == CardType.ICodeDNA
				|| (getType() == CardType.NTAG5Boost) || (getType() == CardType.NTAG5Switch)
				|| (getType() == CardType.NTAG5Link)) {
			numBlocks--;
			totalByte -= 4;
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 58,2843).intern() + numBlocks);

		// Header room is subtracted by tag size, using the possibly reduced count. Example: 80
		// blocks of an unlisted type give 320 - 8 = 312 bytes. 64 blocks of a listed type become
		// 63 blocks and 256 - 4 - 6 = 246 bytes.
		if (numBlocks > 255) {
			totalByte -= 12;
		} else if (numBlocks > 63) {
			totalByte -= 8;
		} else {
			totalByte -= 6;
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 10,2804).intern() + totalByte + decodeString('\0', 17,2901).intern() + rawHexMessage.length);

		// Only the bare message is checked. The TLV header and terminator added below must fit in
		// the margin just subtracted.
		if ((rawHexMessage.length > totalByte)) {
			throw new UsageException(
					decodeString('\0', 23,2918).intern() + rawHexMessage.length +
							decodeString('\ud2fd', 43,2941).intern() + totalByte);
		}

		byte[] mByteMessageLengthSz = null;

		// A message of 255 bytes or more uses the long form: 0x03, 0xFF, then two length bytes
		// from intToBytes in reverse. readNDEF reads them back as byte 3 then byte 2, which undoes
		// the reversal.
		if (rawHexMessage.length >= 0xFF) {

			byte[] cbVal = customModules.getUtility().intToBytes(message.toByteArray().length, 2);
			cbVal = customModules.getUtility().reverseBytes(cbVal);
			mByteMessageLengthSz = customModules.getUtility().append(new byte[][] { { 0x03, (byte) 0xFF }, cbVal });

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u4b2d', 11,2984).intern() + customModules.getUtility().dumpBytes(mByteMessageLengthSz));

		} else {

			mByteMessageLengthSz = new byte[] { 0x03, (byte) rawHexMessage.length };

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\ue358', 14,2995).intern() + customModules.getUtility().dumpBytes(mByteMessageLengthSz));
		}

		byte[] tlvMessage = customModules.getUtility().append(new byte[][] { mByteMessageLengthSz, rawHexMessage });

		// 0xFE is appended only when the message is shorter than the whole memory, counted as
		// getNumBlocks() times 4 bytes.
		if (rawHexMessage.length < (getNumBlocks() * 4)) {
			tlvMessage = customModules.getUtility().append(tlvMessage, (byte) 0xFE);

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\0', 9,3009).intern() + customModules.getUtility().dumpBytes(tlvMessage));

		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 9,3009).intern() + customModules.getUtility().dumpBytes(tlvMessage));

		// the data area starts after the capability container block(s)
		if (numBlocks > 0xFF) {
			currentBlock = 2;
		} else {
			currentBlock = 1;
		}

		// Example: a 20-byte message becomes 0x03, 0x14, the message and 0xFE, 23 bytes in all.
		// Five full chunks go to blocks 1 to 5 and the last 3 bytes to block 6. Writing always
		// starts at block 1 or 2, whatever ndefStartBlock holds.
		int iterations = tlvMessage.length / 4;
		int byteBufOffset = 0;

		for (int index = 0; index < iterations; index++) {

			byte[] buff = Arrays.copyOfRange(tlvMessage, byteBufOffset, byteBufOffset + 4);
			byteBufOffset += 4;

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u0dad', 21,3018).intern() + customModules.getUtility().dumpBytes(buff) +
							decodeString('\u437b', 11,3039).intern() + currentBlock);
			writeBlock(currentBlock, buff);
			currentBlock++;
		}
		if (tlvMessage.length % 4 > 0) {

			byte[] buff = Arrays.copyOfRange(tlvMessage, tlvMessage.length - tlvMessage.length % 4,
					tlvMessage.length);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\ubb11', 11,3050).intern() + customModules.getUtility().dumpBytes(buff) +
							decodeString('\u437b', 11,3039).intern() + currentBlock);
			// copyOfRange past the end of buff pads with zero bytes, so the last partial chunk
			// becomes the full 4-byte block writeBlock requires.
			writeBlock(currentBlock, Arrays.copyOfRange(buff, 0, 4));
		}
	}

	@Override
	public final INdefMessage readNDEF() {

		final String logTag = decodeString('\0', 5,0).intern();

		// The analytics event goes out before the format checks, the same as in writeNDEF.
		if (cardType == CardType.ICodeSLI) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 63,3061).intern());

		} else if (cardType == CardType.ICodeSLIL) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 64,3124).intern());

		} else if (cardType == CardType.ICodeSLIS) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\u6326', 64,3188).intern());

		} else if (cardType == CardType.ICodeSLIX) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\u2a11', 64,3252).intern());

		} else if (cardType == CardType.ICodeSLIX2) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,3316).intern());

		} else if (cardType == CardType.ICodeSLIXL) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,3381).intern());

		} else if (cardType == CardType.ICodeSLIXS) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 65,3446).intern());

		} else if (cardType == CardType.ICodeDNA) {

			AnalyticsTracker.getInstance().sendEvent(decodeString('\0', 63,3511).intern());
		}

		if (!isT5T()) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u4ed8', 48,3574).intern());

			throw new UsageException(
					decodeString('\0', 25,2763).intern());

		}

		// Block 0's second byte must have bits 2 and 3 clear (mask 0x0C), or the read is refused.
		// The write paths check bits 0 and 1 instead.
		byte[] resp = readBlockData((byte) 0x20, (byte) 0x00);

		if ((resp[1] & 0x0C) != 0x00) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\u2a49', 49,4015).intern()
							+ (resp[1] & 0x0C));

			throw new UsageException(
					decodeString('\ua87a', 47,4064).intern());
		}

		byte[] startBlock = null;

		// Zero means start right after the container, at block 1, or block 2 on large tags. A
		// value left by an earlier skip is used as it is.
		if (ndefStartBlock == 0) {

			if (getNumBlocks() > 0xff) {

				startBlock = readBlock(this.ndefStartBlock + 2);
			} else {

				startBlock = readBlock(this.ndefStartBlock + 1);
			}

		} else {

			startBlock = readBlock(this.ndefStartBlock);
		}

		int totalMsgByte = 0;
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\u4cf4', 15,3622).intern() + customModules.getUtility().dumpBytes(startBlock));

		// A null or short reply fails before any of its bytes is indexed.
		if (startBlock == null || startBlock.length < 4) {
			throw new InvalidResponseLengthException("Invalid block length in NDEF read response");
		}

		// A TLV with tag 0x03 and a nonzero length gives the message size. 0xFF in byte 1 means
		// the size is held in bytes 2 and 3.
		if (startBlock[0] == 0x03 && startBlock[1] != 0x00) {

			if (startBlock[1] == (byte) 0xff) {
				totalMsgByte = customModules.getUtility().bytesToInt(new byte[] { startBlock[3], startBlock[2] });
				customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
						decodeString('\0', 33,3637).intern() + totalMsgByte);
			} else {
				totalMsgByte = customModules.getUtility().bytesToInt(new byte[] { startBlock[1] });
				customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
						decodeString('\0', 33,3637).intern() + totalMsgByte);
			}
		} else {

			// Any other content makes the same block be read again. Only a leading 0xFD TLV is
			// handled, and anything else falls through with a size of 0.
			int currentBlock = this.ndefStartBlock == 0 ? (getNumBlocks() > 0xff ? 2 : 1) : this.ndefStartBlock;
			byte[] block0 = readBlock(currentBlock);
			if (block0[0] == (byte) 0xFD) {

				int tlvLength;
				// A zero-length 0xFD TLV is refused rather than skipped.
				if (block0[1] == (byte) 0x00) {

					customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
							decodeString('\0', 22,3735).intern());

					throw new UsageException(
							decodeString('\0', 15,3757).intern());
				}

				else if (block0[1] == (byte) 0xFF) {

					// The TLV's full size includes its header: 4 bytes in the long form, 2 in the
					// short form.
					tlvLength = customModules.getUtility().bytesToInt(new byte[] { block0[3], block0[2] }) + 4;

				} else {

					tlvLength = customModules.getUtility().bytesToInt(new byte[] { block0[1] }) + 2;
				}

				// Rounds up to whole blocks. Example: at block 1 with blockSize 4, a short TLV of
				// length 4 spans 6 bytes, and 6 / 4 = 1 plus 1 for the remainder puts
				// ndefStartBlock at 3. A blockSize of 0 throws ArithmeticException here.
				if (tlvLength % getBlocksize() == 0) {

					this.ndefStartBlock = currentBlock + tlvLength / getBlocksize();
				} else {

					this.ndefStartBlock = currentBlock + tlvLength / getBlocksize() + 1;
				}

				// The recursive call repeats the analytics, isT5T and container checks, then reads
				// from the new ndefStartBlock. A run of 0xFD TLVs is skipped one per call, and the
				// field keeps its value afterwards.
				return this.readNDEF();
			}
		}

		int headerLength;

		// The header size matches writeNDEF: 4 bytes for sizes of 255 and up, 2 otherwise. With
		// size 0, 2 bytes are read and an empty message is returned.
		if (totalMsgByte >= 0xFF) {
			headerLength = 4;
		} else {
			headerLength = 2;
		}
		int totalBytesToRead = totalMsgByte + headerLength;

		byte[] response = null;
		int startFrom = 0;

		// Uses the same start rule as the first read, so reading begins at the TLV's first block
		// with its header included.
		if (this.ndefStartBlock == 0) {
			if (getNumBlocks() > 0xff) {
				startFrom = this.ndefStartBlock + 2;
			} else {
				startFrom = this.ndefStartBlock + 1;
			}
		} else {
			startFrom = this.ndefStartBlock;
		}

		// Example: a 20-byte message needs 22 bytes, which is 5 full blocks and one partial, or
		// blocks 1 to 6. If that passes the end of the tag the call fails before reading. The
		// check is skipped when getNumBlocks() is 0.
		int numBlocksToRead = totalBytesToRead / 4;
		int blocksNeeded = numBlocksToRead + (totalBytesToRead % 4 > 0 ? 1 : 0);
		if (getNumBlocks() > 0 && startFrom + blocksNeeded > getNumBlocks()) {
			throw new UsageException("NDEF message length exceeds tag memory: " + totalMsgByte);
		}
		int count = 1;

		while (count <= numBlocksToRead) {

			byte[] buff = readBlock(startFrom);

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\0', 9,3670).intern() + customModules.getUtility().dumpBytes(buff) +
							decodeString('\u437b', 11,3039).intern() + startFrom);
			response = customModules.getUtility().append(new byte[][] { response, buff });
			startFrom++;
			count++;
		}
		// A partial remainder still reads a whole block, and the extra bytes are cut off below.
		if (totalBytesToRead % 4 > 0) {

			byte[] buff = readBlock(startFrom);

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
					decodeString('\0', 25,3679).intern() + customModules.getUtility().dumpBytes(buff) +
							decodeString('\0', 10,3704).intern() + startFrom);
			response = customModules.getUtility().append(new byte[][] { response, buff });
		}

		// Catches block replies shorter than 4 bytes, which would leave response smaller than the
		// computed total.
		if (response == null || response.length < totalBytesToRead) {
			throw new InvalidResponseLengthException("Invalid NDEF read response length");
		}

		// Drops the TLV header and any bytes after the message. In the 20-byte example, bytes 2 to
		// 21 of the 24 read are kept.
		byte[] rawBuffer = Arrays.copyOfRange(response, headerLength, totalBytesToRead);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, logTag,
				decodeString('\0', 21,3714).intern() +
				customModules.getUtility().dumpBytes(rawBuffer));
		final INdefMessage ndefMessage = new NdefMessageWrapper(rawBuffer);
		return ndefMessage;
	}

	@Override
	public void clear() {

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\0', 5,0).intern(),
				decodeString('\u217d', 42,3772).intern());

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\0', 5,0).intern(),
				decodeString('\ua8c9', 50,3814).intern());

		// The two listed types keep their last block untouched. For all other types every block
		// from 0 up is zeroed.
		boolean reserveLastBlock = false;
		if ((cardType == CardType.ICodeSLIX2) || (cardType == CardType.ICodeDNA)) {
			reserveLastBlock = true;
		}

		if (reserveLastBlock) {

			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\0', 5,0).intern(),
					decodeString('\u217d', 42,3772).intern());
		}

		// Each block is written directly through sendCommand with addressed flags, skipping
		// writeBlock's blockSize check, as its number (low 8 bits) and four zero bytes. Block 0 is
		// zeroed too, so isT5T returns false afterwards until formatT5T runs again.
		for (int i = 0; i < getNumBlocks() - (reserveLastBlock ? 1 : 0); i++) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\0', 5,0).intern(),
					decodeString('\0', 25,3864).intern() + i + decodeString('\uaae4', 28,3889).intern() + getNumBlocks());
			sendCommand((byte) 0x21, (byte) 0x20, new byte[] { (byte) i, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 });

		}
	}


	@Override
	public String getDeliveryType() {
		// Returns null for a type without an entry in tagNames.
		String type = tagNames.get(getType());
		return type;
	}

	@Override
	public CardType getType() {
		return cardType;
	}

	@Override
	public byte[] getManufacturerUID() {
		// The same array getUID returns.
		return uid;
	}

	/**
	 * Used by formatT5T and writeNDEF. It refuses when bit 0 or bit 1 of block 0's second byte is
	 * set (mask 0x03). A reply shorter than 2 bytes throws ArrayIndexOutOfBoundsException.
	 */
	private void checkStatus() {
		byte[] resp = readBlockData((byte) 0x20, (byte) 0x00);
		if ((resp[1] & 0x03) != 0x00) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\0', 5,0).intern(),
					decodeString('\ub531', 50,3917).intern() + (resp[1] & 0x03));

			throw new UsageException(
					decodeString('\0', 48,3967).intern());
		}
	}



	@Override
	public int getTotalMemory() {
		// Same rule as getCardDetails: a type with no entry makes intValue throw
		// NullPointerException.
		return memorySizes.get(getType()).intValue();
	}


	/**
	 * Builds a string of length chars starting at offset in encodedChars. Each char is XORed with
	 * i*cryptoKey and with encryptionConst, and the char cast keeps the low 16 bits. A range past
	 * the 4643-char table throws ArrayIndexOutOfBoundsException, and a call before
	 * initEncodedChars throws NullPointerException.
	 */
	private static String decodeString(char encryptionConst, int length, int offset) {

		final char[] answer = new char[length];
		for (int i = 0; i < length; i++) {
			answer[i] = (char) (encodedChars[offset+i] ^ i*cryptoKey ^ encryptionConst);
		}
		final String result = new String(answer);

		return result;
	}// end function decodeString

	/**
	 * Treats the ISO-8859-1 bytes of preencodedString as chars, two bytes each in ByteBuffer's
	 * default big-endian order. It copies at most 4643 of them into a new array, so an odd
	 * trailing byte is ignored and any unfilled tail keeps the array default.
	 */
	static void initEncodedChars()  {
		final String preencodedString = "";
		try {
			final char[] encodedCharsTmp = new char[4643];
			// the table is blank in this tree: take the chars there are
			CharBuffer tableChars = ByteBuffer.wrap(preencodedString.getBytes("ISO-8859-1")).asCharBuffer();
			tableChars.get(encodedCharsTmp, 0, Math.min(4643, tableChars.remaining()));
			encodedChars = encodedCharsTmp;
			cryptoKey = 6175009558365465268l;
		} catch (final UnsupportedEncodingException e) {
			// Every Java platform must support ISO-8859-1. rethrow passes the checked exception on
			// without wrapping it.
			throw rethrow(e);
		}
	}

	/**
	 * The cast to T is erased, so the checked exception leaves unchanged and undeclared. The
	 * RuntimeException return type lets callers write throw rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
		throw (T) exception;
	}
	/**
	 * Set only by initEncodedChars. Neither field has an initializer, so nothing resets them after
	 * the static block fills them.
	 */
	private static char[] encodedChars;
	private static long cryptoKey;
	
	static {

		// Must run first, because every decodeString call below reads encodedChars and cryptoKey.
		initEncodedChars();

		// Keys are the error code bytes stripResponse finds in resp[1] when the first byte is
		// 0x01.
		picErrors = new HashMap<Byte, String>();
		picErrors.put(Byte.valueOf((byte)0x01), decodeString('\0', 70,4111).intern());
		picErrors.put(Byte.valueOf((byte)0x02), decodeString('\0', 68,4181).intern());
		picErrors.put(Byte.valueOf((byte)0x03), decodeString('\ube70', 28,4249).intern());
		picErrors.put(Byte.valueOf((byte)0x0F), decodeString('\0', 14,4277).intern());
		picErrors.put(Byte.valueOf((byte)0x10), decodeString('\0', 53,4291).intern());
		picErrors.put(Byte.valueOf((byte)0x11), decodeString('\0', 70,4344).intern());
		picErrors.put(Byte.valueOf((byte)0x12), decodeString('\uef35', 64,4414).intern());
		picErrors.put(Byte.valueOf((byte)0x13), decodeString('\u82f9', 52,4478).intern());
		picErrors.put(Byte.valueOf((byte)0x14), decodeString('\u7b56', 48,4530).intern());

		tagNames = new EnumMap<CardType, String>(CardType.class);
		tagNames.put(CardType.ICodeSLI,decodeString('\u8f42', 8, 4578).intern());
        tagNames.put(CardType.ICodeSLIL,decodeString('\0', 8,4586).intern());
		tagNames.put(CardType.ICodeSLIS,decodeString('\0', 8,4594).intern());
        tagNames.put(CardType.ICodeSLIX,decodeString('\0', 8,4602).intern());
		tagNames.put(CardType.ICodeSLIXL,decodeString('\u791b', 8,4610).intern());
        tagNames.put(CardType.ICodeSLIXS,decodeString('\u76db', 8,4618).intern());
		tagNames.put(CardType.ICodeSLIX2,decodeString('\0', 8,4626).intern());
		tagNames.put(CardType.ICodeDNA,decodeString('\0', 9,4634).intern());
			

		memorySizes = new EnumMap<CardType, Integer>(CardType.class);
		// getTotalMemory and getCardDetails return these values unchanged. Some types that
		// writeNDEF names, such as NTAG5Boost, have no entry here.
		memorySizes.put(CardType.ICodeSLI, Integer.valueOf(112));
		memorySizes.put(CardType.ICodeSLIL, Integer.valueOf(32));
		memorySizes.put(CardType.ICodeSLIS, Integer.valueOf(160));
		memorySizes.put(CardType.ICodeSLIX, Integer.valueOf(112));
		memorySizes.put(CardType.ICodeSLIXL, Integer.valueOf(32));
		memorySizes.put(CardType.ICodeSLIXS, Integer.valueOf(160));
		memorySizes.put(CardType.ICodeSLIX2, Integer.valueOf(316));
		memorySizes.put(CardType.ICodeDNA, Integer.valueOf(252));

	}// end static area
}// end class
