package com.ralvelor.nfclib.ntag;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.analytics.AnalyticsTracker;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implementation of base class for NTag Type based classes
 * Ntag 203x, NTag 21x, NTAG I2C, NTag I2C plus all implements this class
 * 
 * 
 * @internal
 */
public abstract class AbstractNTag implements INTag {

	/**
	 * Card type enum
	 */
	CardType cardType = CardType.NTag203X;

	int apduCount = 0;

	/**
	 * Maximum number of bytes usable for the NDEF data
	 */
	int maxBytes = 0;

	/**
	 * First page of the user memory
	 */
	int firstPage = 0;

	/**
	 * Last page of the user memory
	 */
	int lastPage = 0;

	/**
	 * Maximum page number in this card
	 */
	int maxPage = 0;

	/**
	 * Minimum page number in this card
	 */
	int minPage = 0;

	/**
	 * Minimum page which can be written in this card
	 */
	int minWritePage = 2;

	/**
	 * Label name of the card
	 */
	String label = "";
	final CustomModules modules;

	/**
	 * Set once the manufacturer byte of the UID identifies the tag as an NXP tag
	 */
	private boolean isNxp = false;

	/**
	 * Cached UID of the tag
	 */
	byte[] cachedUid = null;

	/**
	 * Cached response of reading page 2, which holds the static lock bytes
	 */
	private byte[] configBytes = null;

	byte[] cryptoBuffer = null;

	/**
	 * Constructor 
	 */
	AbstractNTag(CustomModules modules) {
		this.modules = modules;
	}

	/**
	 * Sends commands to card, logs the traffic and does basic error handling
	 * 
	 * @param command
	 * @return byte[] response
	 */
	final byte[] transceive(byte[] command) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u1f4c', 17, 4).intern() + CustomModules.getUtility().dumpBytes(command));
		byte[] response = modules.getTransceive().apduExchange(command);
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 20, 21).intern() + CustomModules.getUtility().dumpBytes(response));

		if (response.length == 1 && errorMessages.containsKey(response[0]) && response[0] != 0x0a) {
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
					decryptString('\u7592', 42, 41).intern());
			throw new PICCException(errorMessages.get(response[0]));
		}

		return response;
	}

	/**
	 * returns a reader with which we have communicated for the card
	 * 
	 */
	@Override
	public IReader getReader() {
		return modules.getTransceive().getReader();
	}

	/**
	 * Function to get version of the card
	 * 
	 * @param modules
	 * @return byte[] response
	 */
	static byte[] getVersion(CustomModules modules) {
		byte[] command = { (byte) 0x60 };
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u1f4c', 17, 4).intern() + CustomModules.getUtility().dumpBytes(command));
		byte[] response = modules.getTransceive().apduExchange(command);
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 20, 21).intern() + CustomModules.getUtility().dumpBytes(response));
		if (response.length == 1 && errorMessages.containsKey(response[0]) && response[0] != 0x0a) {
			throw new PICCException(errorMessages.get(response[0]) + response[0]);
		}
		return response;
	}

	/**
	 * Function to check the page range of the card, it throws UsageException if
	 * page range is incorrect
	 * 
	 * @param page
	 */
	final void checkPage(int page) {
		if (page > maxPage || page < minWritePage) {
			String s = String.format(Locale.ENGLISH, decryptString('\0', 102, 83).intern(), minWritePage, maxPage,
					firstPage, lastPage);
			throw new UsageException(s);
		}
	}

	/**
	 * It checks for page range and throws UsageException if it is incorrect
	 * 
	 * @param page
	 */
	final void checkPageRange(int page) {
		if (page > maxPage || page < minPage) {
			String s = String.format(Locale.ENGLISH, decryptString('\0', 101, 185).intern(), maxPage, minPage,
					firstPage, lastPage);
			throw new UsageException(s);
		}
	}

	/**
	 * @return first user page
	 */
	@Override
	public int getFirstUserpage() {
		return firstPage;
	}

	/**
	 * @return last user page
	 */
	@Override
	public int getLastUserPage() {
		return lastPage;
	}

	/**
	 * @return the card type
	 */
	@Override
	public CardType getType()
	{
		return cardType;
	}

	/**
	 * It locks page address
	 */
	@Override
	public void lockPage(int page) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 30, 286).intern() + page);
		if (page <= 15 && page >= 3) {
			if (configBytes == null) {
				configBytes = readPage(2);
			}
			if (configBytes == null || configBytes.length != 16) {
				throw new UsageException(decryptString('\0', 63, 423).intern());
			}
			byte[] newConfig = Arrays.copyOfRange(configBytes, 0, configBytes.length);

			if (page <= 7) {
				newConfig[2] |= 0x08 << (page - 3);
			} else {
				newConfig[3] |= 0x01 << (page - 8);
			}
			writeBlock(2, Arrays.copyOfRange(newConfig, 0, 4), true);
			configBytes = newConfig;
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
					decryptString('\0', 22, 486).intern());
		} else {
			throw new UsageException(decryptString('\ue3f9', 107, 316).intern());
		}
	}

	/**
	 * It blocks the static locking for the page
	 */
	@Override
	public void blockStaticLocking(int page) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 40, 508).intern() + page);
		if ((page <= 15) && (page >= 3)) {
			if (configBytes == null) {
				configBytes = readPage(2);
			}
			if (configBytes == null || configBytes.length != 16) {
				throw new UsageException(decryptString('\0', 63, 423).intern());
			}
			byte[] newConfig = Arrays.copyOfRange(configBytes, 0, configBytes.length);

			if (page == 3) {
				newConfig[2] |= 0x01;
			} else if ((page <= 9) && page > 3) {
				newConfig[2] |= 0x02;
			} else {
				newConfig[2] |= 0x04;
			}
			writeBlock(2, Arrays.copyOfRange(newConfig, 0, 4), true);
			configBytes = newConfig;
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
					decryptString('\ue1d8', 33, 665).intern());
		} else {
			throw new UsageException(decryptString('\0', 117, 548).intern());
		}
	}

	/**
	 * check whether page is locked or not
	 * 
	 * @return true if page is locked , false if it's not locked
	 */
	@Override
	public boolean isPageLocked(int page) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 34, 698).intern() + page);

		if (page > 15 || page < 3) {
			return false;
		}
		if (configBytes == null) {
			configBytes = readPage(2);
		}
		if (configBytes == null || configBytes.length != 16) {
			throw new UsageException(decryptString('\0', 63, 423).intern());
		}
		byte[] currentConfig = Arrays.copyOfRange(configBytes, 0, configBytes.length);
		if (page > 7) {
			return (currentConfig[3] & (0x01 << (page - 8))) == (0x01 << (page - 8));
		} else {
			return (currentConfig[2] & (0x08 << (page - 3))) == (0x08 << (page - 3));
		}
	}

	/**
	 * Read function to read a page from the card
	 * 
	 * @param page
	 */
	final byte[] readPage(int page) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 26, 732).intern() + page);
		checkPageRange(page);
		byte[] command = new byte[] { (byte) 0x30, (byte) page };
		byte[] response = transceive(command);
		return response;
	}

	/**
	 * Read function to read the card
	 * 
	 * @param page
	 */
	@Override
	public byte[] read(int page) {

		if (cardType == CardType.NTag203X) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u6404', 61, 758).intern());
		} else if (cardType == CardType.NTag210) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u1582', 60, 819).intern());
		} else if (cardType == CardType.NTag210u) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 61, 879).intern());
		} else if (cardType == CardType.NTag212) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 60, 940).intern());
		} else if (cardType == CardType.NTag213) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u5bb6', 60, 1000).intern());
		} else if (cardType == CardType.NTag213F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u220f', 61, 1060).intern());
		} else if (cardType == CardType.NTag216) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u63fb', 60, 1121).intern());
		} else if (cardType == CardType.NTag216F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u59d9', 61, 1181).intern());
		} else if (cardType == CardType.NTag215) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u4a32', 60, 1242).intern());
		} else if (cardType != CardType.NTagI2C1K && cardType != CardType.NTagI2C2K) {
			if (cardType == CardType.NTagI2CPlus1K || cardType == CardType.NTagI2CPlus2K)
				AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 65, 1362).intern());
		} else {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u609f', 60, 1302).intern());
		}

		return readPage(page);
	}

	/**
	 * Function to read NDEF record from the card
	 * 
	 * @return NDEF message from the card
	 */
	@Override
	public INdefMessage readNDEF() {
		/** Generate correct analytics name/tag */
		if (cardType == CardType.NTag203X) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\ucd03', 62, 1545).intern());
		} else if (cardType == CardType.NTag210) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\uebc8', 61, 1607).intern());
		} else if (cardType == CardType.NTag210u) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 1668).intern());
		} else if (cardType == CardType.NTag212) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 61, 1730).intern());
		} else if (cardType == CardType.NTag213) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 61, 1791).intern());
		} else if (cardType == CardType.NTag213F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 1852).intern());
		} else if (cardType == CardType.NTag216) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u665d', 61, 1914).intern());
		} else if (cardType == CardType.NTag216F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 1975).intern());
		} else if (cardType == CardType.NTag215) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u74a8', 61, 2037).intern());
		} else if (cardType == CardType.NTagI2C1K || cardType == CardType.NTagI2C2K) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u6f5c', 61, 2098).intern());
		} else if ((cardType == CardType.NTagI2CPlus1K) || (cardType == CardType.NTagI2CPlus2K)) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u3bc0', 66, 2159).intern());
		}
		if (!isT2T()) {
			throw new UsageException(decryptString('\u4f14', 27, 1427).intern());
		}
		readConfigPage(true, false);
		byte[] ccBlock = readPage(firstPage);
		if (ccBlock[0] != (byte) 0x03) {
			throw new UsageException(decryptString('\u675d', 58, 1454).intern());
		}
		int messageLength = 0;
		byte[] finalMessage = null;
		int ndefStartOffset = 2;
		if (ccBlock[1] == (byte) 0xFF) {
			messageLength = CustomModules.getUtility().bytesToInt(new byte[] { ccBlock[3], ccBlock[2] });
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
					decryptString('\ubcc6', 33, 1512).intern() + messageLength);
		} else {
			if (ccBlock[1] == (byte) 0x00) {
				return NdefMessageWrapper.getEmptyNdefRecord();
			}
			messageLength = CustomModules.getUtility().bytesToInt(new byte[] { ccBlock[1] });
		}
		if (messageLength >= 0xFF) {
			ndefStartOffset = 4;
		}
		int userMemorySize = (lastPage - firstPage + 1) * 4;
		if (messageLength + ndefStartOffset > userMemorySize) {
			throw new UsageException("NDEF message length " + messageLength
					+ " exceeds the user memory of the tag (" + userMemorySize + " bytes)");
		}
		for (int count = 0; count < (messageLength + ndefStartOffset) / 16; count++) {
			finalMessage = CustomModules.getUtility().append(new byte[][] { finalMessage, readPage(firstPage + (count << 2)) });
		}
		if (((messageLength + ndefStartOffset) % 16) > 0) {
			int count = (messageLength + ndefStartOffset) / 16;
			finalMessage=CustomModules.getUtility().append(new byte[][] { finalMessage, readPage(firstPage + (count << 2)) });
		}
		finalMessage = Arrays.copyOfRange(finalMessage, ndefStartOffset, ndefStartOffset + messageLength);
		NdefMessageWrapper message = new NdefMessageWrapper(finalMessage);
		return message;
	}

	/**
	 * Function to write NDEF page
	 * 
	 * @param page
	 * @param page data of length 4 bytes
	 */
	void writePage(int page, byte[] data) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u4951', 27, 2225).intern() + page + decryptString('\u1383', 6, 2252).intern()
						+ CustomModules.getUtility().dumpBytes(data));
		if (data == null || data.length != 4) {
			throw new UsageException(decryptString('\u3914', 29, 2258).intern());
		}
		checkPage(page);
		skipPage(page, false);
		if (isPageLocked(page)) {
			throw new UsageException(decryptString('\0', 5, 2287).intern() + page
					+ decryptString('\u0b58', 41, 2292).intern());
		}
		byte[] apduCommand = CustomModules.getUtility().append(new byte[][] { new byte[] { (byte) 0xA2, (byte) page }, data });
		transceive(apduCommand);
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u792f', 22, 2333).intern());

	}

	/**
	 * Function to write to a page
	 * 
	 * @param page
	 * @param data to write
	 */
	@Override
	public void write(int page, byte[] data) {
		if (cardType == CardType.NTag203X) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 2355).intern());
		} else if (cardType == CardType.NTag210) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\ua367', 61, 2417).intern());
		} else if (cardType == CardType.NTag210u) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 2478).intern());
		} else if (cardType == CardType.NTag212) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 61, 2540).intern());
		} else if (cardType == CardType.NTag213) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u4586', 61, 2601).intern());
		} else if (cardType == CardType.NTag213F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u7c3c', 62, 2662).intern());
		} else if (cardType == CardType.NTag216) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 61, 2724).intern());
		} else if (cardType == CardType.NTag216F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\ucf27', 62, 2785).intern());
		} else if (cardType == CardType.NTag215) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u94c1', 61, 2847).intern());
		} else if (cardType == CardType.NTagI2C1K) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u6f56', 61, 2908).intern());
		} else if (cardType == CardType.NTagI2C2K) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u6f56', 61, 2908).intern());
		} else if (cardType == CardType.NTagI2CPlus1K) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\ube23', 66, 2969).intern());
		} else if (cardType == CardType.NTagI2CPlus2K) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\ube23', 66, 2969).intern());
		}
		writePage(page, data);
	}

	/**
	 * Function to write a block to page
	 * 
	 * @param page
	 * @param 4 bytes of data
	 * @param boolean verify bool, if true the function verifies for correct data 
	 */
	final void writeBlock(int page, byte[] data, boolean verify) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u4951', 27, 2225).intern() + page + decryptString('\u1383', 6, 2252).intern()
						+ CustomModules.getUtility().dumpBytes(data));
		checkPage(page);
		skipPage(page, false);
		if (data.length != 4) {
			throw new UsageException(decryptString('\u3914', 29, 2258).intern());
		}
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\ua167', 37, 3035).intern() + CustomModules.getUtility().dumpBytes(data));
		byte[] apduCommand = CustomModules.getUtility().append(new byte[][] { new byte[] { (byte) 0xA2, (byte) page }, data });
		transceive(apduCommand);
		if (verify) {
			byte[] readResp = transceive(new byte[] { (byte) 0x30, (byte) page });
			byte[] testData = Arrays.copyOfRange(readResp, 0, 4);
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
					decryptString('\0', 35, 3072).intern() + CustomModules.getUtility().dumpBytes(testData));
			if (!Arrays.equals(data, testData)) {
				throw new UsageException(decryptString('\u6c03', 36, 3107).intern());
			}

		}
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u792f', 22, 2333).intern());
	}

	/**
	 * Function to write a message
	 * 
	 * @param byte[] data, the NDEF message; the NDEF TLV header with the message
	 * 			length is added here
	 */
	private void writeRaw(byte[] data, boolean addTlvTerminatorByte) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u8b5a', 31, 3143).intern() + CustomModules.getUtility().dumpBytes(data));

		byte[] ndefMessageLengthBytes = null;
		if (data.length > 0xFE) { 
			ndefMessageLengthBytes = CustomModules.getUtility().append(new byte[][] { new byte[] { 0x03, (byte) 0xFF },CustomModules.getUtility().reverseBytes(CustomModules.getUtility().intToBytes(data.length, 2)) });
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
					decryptString('\0', 11, 3174).intern() + CustomModules.getUtility().dumpBytes(ndefMessageLengthBytes));
		} else {
			ndefMessageLengthBytes = new byte[] { 0x03, (byte) data.length };
		}
		byte[] ndefRecord = CustomModules.getUtility().append(new byte[][] {ndefMessageLengthBytes, data });
		if (addTlvTerminatorByte == true) {
			ndefRecord = CustomModules.getUtility().append(new byte[][] { ndefRecord, new byte[] { (byte) 0xFE } });
		}
		if (ndefRecord.length > maxBytes) {
			throw new UsageException(String.format(decryptString('\ud5c0', 45, 3185).intern(), maxBytes));
		}

		int offset = 0;
		int count = 0;
		for (count = 0; count < (ndefRecord.length / 4); count++) {
			writePage(firstPage + count, Arrays.copyOfRange(ndefRecord, offset, (offset += 4)));
		}
		if (ndefRecord.length % 4 > 0) {
			ndefRecord = Arrays.copyOfRange(ndefRecord, ndefRecord.length - (ndefRecord.length % 4), ndefRecord.length);
			writePage(count + firstPage, Arrays.copyOfRange(ndefRecord, 0, 4));
		}
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 26, 3230).intern());
	}

	/**
	 * writes a NDEF record to the card
	 * 
	 * @param NDEF message
	 */
	@Override
	public void writeNDEF(INdefMessage message) {
		if (cardType == CardType.NTag203X) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u5162', 63, 3256).intern());
		} else if (cardType == CardType.NTag210) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u1a11', 62, 3319).intern());
		} else if (cardType == CardType.NTag210u) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 63, 3381).intern());
		} else if (cardType == CardType.NTag212) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 3444).intern());
		} else if (cardType == CardType.NTag213) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 3506).intern());
		} else if (cardType == CardType.NTag213F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u3175', 63, 3568).intern());
		} else if (cardType == CardType.NTag216) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 62, 3631).intern());
		} else if (cardType == CardType.NTag216F) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\0', 63, 3693).intern());
		} else if (cardType == CardType.NTag215) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u57c2', 62, 3756).intern());
		} else if (cardType == CardType.NTagI2C1K || cardType == CardType.NTagI2C2K) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\u7976', 62, 3818).intern());
		} else if ((cardType == CardType.NTagI2CPlus1K) || (cardType == CardType.NTagI2CPlus2K)) {
			AnalyticsTracker.getInstance().sendEvent(decryptString('\ua233', 67, 3880).intern());
		} 

		if (message == null) {
			throw new UsageException(decryptString('\ue099', 37, 3947).intern());
		}
		byte[] ccBlock = readConfigPage(false,true);
		if (ccBlock[0] != -31) {
			throw new UsageException(decryptString('\ucb47', 27, 4113).intern());
		}
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 13, 3984).intern());
		// The size byte of the capability container is unsigned
		int cardMemorySize = (ccBlock[2] & 0xFF) << 3;
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\0', 14, 3997).intern() + cardMemorySize);
		byte[] ndefMessage = message.toByteArray();
		int messageLength = ndefMessage.length;
		if (messageLength == 0) {
			throw new UsageException(decryptString('\0', 48, 4011).intern());
		}

		boolean addTlvTerminator = true;
		if (messageLength > 0xFE) {
			cardMemorySize = cardMemorySize - 4;
		} else {
			cardMemorySize = cardMemorySize - 2;
		}

		if (messageLength > cardMemorySize) {
			throw new UsageException(decryptString('\0', 48, 4059).intern() + cardMemorySize
					+ decryptString('\ue9b4', 6, 4107).intern());
		} else if (messageLength == cardMemorySize) {
			addTlvTerminator = false;
		}
		writeRaw(ndefMessage, addTlvTerminator);
	}

	/**
	 * writes to the card
	 * 
	 * @param page
	 * @param page data of length 16
	 */
	void writeCompatibility(int page, byte[] data) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u627d', 40, 4140).intern() + page + decryptString('\u1383', 6, 2252).intern()
						+ CustomModules.getUtility().dumpBytes(data));
		checkPage(page);
		if (data.length != 16) {
			throw new UsageException(decryptString('\u4e88', 40, 4180).intern());
		}
		if (isPageLocked(page)) {
			throw new UsageException(decryptString('\0', 5, 2287).intern() + page
					+ decryptString('\0', 41, 4220).intern());
		}
		byte[] firstBlock = Arrays.copyOfRange(data, 0, 4);
		byte[] compatData = Arrays.copyOfRange(firstBlock, 0, 16);
		byte[] apduCommand = CustomModules.getUtility().append(new byte[][] { new byte[] { (byte) 0xA0, (byte) page }, compatData });
		transceive(apduCommand);
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u1bd1', 35, 4261).intern());
	}

	/**
	 * Function to clear user memory of the card
	 */
	@Override
	public void clear() {
		byte[] data = new byte[] { 0x00, 0x00, 0x00, 0x00 };

		for (int page = firstPage; page <= lastPage; page++) {
			if (isPageLocked(page)) {
				continue;
			}
			writePage(page, data);
		}
	}

	/**
	 * @return RawUID of the card
	 */
	@Override
	public byte[] getUID() {
		return getReader().getProtocolDetails().uid;
	}

	/**
	 * Function to tell whether the card is NXP
	 *  	will always return true once an NXP manufacturer ID has been seen.
	 * @return true : If Card is NXP Card 
	 * 		   false : If Card is not NXP Card 
	 *      
	 */
	@Override
	public boolean isNXP() {
		byte[] maunfactuer = null;
		try {
			/*
			 * The first byte of the manufacturer UID is the manufacturer ID,
			 * which is 0x04 for NXP.
			 */
			maunfactuer = getManufacturerUID();
		} catch (NxpNfcLibException e) {
			modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(), e.getMessage(), e);
		}
		if (maunfactuer != null) {
			if (maunfactuer[0] == 0x04) {
				isNxp = true;
			}
		}

		return isNxp;

	}

	/**
	 * Function format the tag 
	 */
	@Override
	public void formatT2T() {
		byte[] ccBlock = readConfigPage(true,true);
		byte[] cc = new byte[] { (byte) 0xE1, (byte) 0x10, CustomModules.getUtility().intToBytes((maxBytes / 8), 1)[0], (byte) 0x00 };
		for (int i = 0; i <= 3; i++) {
			cc[i] |= ccBlock[i];
		}
		writePage(3, cc);
		writePage(4, new byte[] { 0x03, 0x00, (byte) 0xFE, 0x00 });
		writePage(5, new byte[4]);
	}

	/**
	 * Formats the T2T cards to be NFC Forum Type-2 Tags
	 * 
	 * @param cardMemorySize:
	 *            total size of the card that is used to create NDEF message
	 * @param readAccess:
	 *            read access bits of the capability container
	 * @param writeAccess:
	 *            write access bits of the capability container
	 */
	@Override
	public void formatT2T(int cardMemorySize, byte readAccess, byte writeAccess) {
		modules.getLogger().log(ILogger.LogLevel.DEBUG, decryptString('\ua216', 4, 0).intern(),
				decryptString('\u47bf', 27, 4296).intern() + cardMemorySize + decryptString('\ud4f0', 15, 4323).intern()
						+ readAccess + decryptString('\0', 16, 4338).intern() + writeAccess);

		byte[] ccBlock = readConfigPage(true,true);
		byte cardMemSize = CustomModules.getUtility().intToBytes((cardMemorySize / 8), 1)[0];
		byte[] cc = new byte[] { (byte) 0xE1, (byte) 0x10, cardMemSize, (byte) (readAccess | writeAccess) };
		for (int i = 0; i <= 3; i++) {
			cc[i] |= ccBlock[i];
		}
		writePage(3, cc);
		writePage(4, new byte[] { 0x03, 0x00, (byte) 0xFE, 0x00 });
		writePage(5, new byte[4]);
	}

	/**
	 * Reads the capability container (page 3) and optionally checks that its
	 * read and write access nibbles are open
	 */
	private byte[] readConfigPage(boolean readAccess,boolean writeAccess) {
		byte[] ccBlock = null;
		ccBlock = readPage(3);
		if(ccBlock == null){
			throw new NxpNfcLibException(decryptString('\0', 28, 4354).intern());
		}

		if(ccBlock.length == 16){
			if(readAccess){
				if((ccBlock[3] & 0xF0) != 0){
					throw new UsageException(decryptString('\u19f3', 47, 4382).intern());
				}
			}
			if(writeAccess){
				if((ccBlock[3] & 0x0F) != 0){
					throw new UsageException(decryptString('\0', 48, 4429).intern());
				}
			}
			return ccBlock;
		}else{
			throw new NxpNfcLibException(decryptString('\0', 28, 4354).intern());
		}

	}

	/**
	 * @return if the card is T2T card or not.
	 */
	@Override
	public boolean isT2T() {
		try {
			byte[] tlv = readPage(3);
			if (tlv[0] != (byte) 0xE1) {
				return false;
			} else {
				return true;
			}
		} catch (NxpNfcLibException e) {
			return false;
		}
	}

	/**
	 * Function to write the OTP bytes to the card
	 */
	@Override
	public void writeOTPBytes(byte[] data) {
		transceive(CustomModules.getUtility().append(new byte[][] { new byte[] { (byte) 0xA2, (byte) 0x03 }, data }));
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralvelor.nfclib.ntag.INTag#lockTheBlockingOfAllStaticPagesAndCCPage()
	 */
	@Override
	public void lockTheBlockingOfAllStaticPagesAndCCPage() {
		if (configBytes == null) {
			configBytes = readPage(2);
		}
		if (configBytes == null || configBytes.length != 16) {
			throw new UsageException(decryptString('\0', 63, 423).intern());
		}
		byte[] newConfig = Arrays.copyOfRange(configBytes, 0, configBytes.length);
		newConfig[2] = (byte) (0x07 | newConfig[2]);
		writeBlock(2, Arrays.copyOfRange(newConfig, 0, 4), true);
		configBytes = newConfig;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralvelor.nfclib.ntag.INTag#getManufacturerUID()
	 */
	@Override
	public byte[] getManufacturerUID() {
		/**
		 * The UID is built from the response of reading page 0:
		 * bytes 0-3 and 4-6 for the 2K I2C tags, otherwise bytes 0-2 and 4-7.
		 */
		byte[] page0 = readPage(0);
		if ((getType() == CardType.NTagI2C2K) || (getType() == CardType.NTagI2CPlus2K)) {
			return CustomModules.getUtility().append(new byte[][] {
					Arrays.copyOfRange(page0, 0, 4),
					Arrays.copyOfRange(page0, 4, 7) });
		} else {
			return CustomModules.getUtility().append(new byte[][] {
					Arrays.copyOfRange(page0, 0, 3),
					Arrays.copyOfRange(page0, 4, 8) });

		}

	}

	/**
	 * Error messages keyed by the NAK/status byte of the card
	 */
	private static final Map<Byte, String> errorMessages;

	/**
	 * Encrypted string table and its key
	 */
	private static long cryptoKey;
	private static char[] cipherText;
	static {
		AbstractNTag.initCipher();
		errorMessages = new HashMap<Byte, String>();
		errorMessages.put((byte) 0x0A, decryptString('\000', 25, 4477).intern());
		errorMessages.put((byte) 0x01, decryptString('\u9C5F', 26, 4502).intern());
		errorMessages.put((byte) 0x00, decryptString('\u409C', 14, 4528).intern());
		errorMessages.put((byte) 0x05, decryptString('\u353E', 27, 4542).intern());
		errorMessages.put((byte) 0x03, decryptString('\000', 30, 4569).intern());
		errorMessages.put((byte) 0x04, decryptString('\000', 48, 4599).intern());
		errorMessages.put(((byte) 0x07), decryptString('\000', 31, 4647).intern());
	}	

	private static String decryptString(final char key, final int length, final int offset) {

		final char[] cArray = new char[length];

		for (int m = 0; m < length; m++) {
			cArray[m] = (char) (cipherText[offset + m] ^ m * cryptoKey ^ key);
		}

		return new String(cArray);
	}

	/**
	 * instantiate the cipher and key
	 */
	static void initCipher() {
		try {
			final char[] cipherText = new char[4678];
			// the table is blank in this tree: take the chars there are
			CharBuffer tableChars = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
			tableChars.get(cipherText, 0, Math.min(4678, tableChars.remaining()));
			AbstractNTag.cipherText = cipherText;
			AbstractNTag.cryptoKey = 805065009696870939L;
		} catch (final Throwable exc_) {
			throw rethrowUnchecked(exc_);
		}
	}

	/**
	 * Rethrows the given throwable unchanged without declaring it
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Called before a page is written; does nothing in this class
	 */
	void skipPage(int page, boolean isExtendedApdu) {
	}


}
