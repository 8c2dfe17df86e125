/*
 * Creates card objects for several Plus variants behind license checks, and works out which
 * variant a card is. getInstance checks license validity on every call before handing out the one
 * lazily created instance, so the factory methods are reached only through that check. Each get
 * method returns null for null modules, throws NxpNfcLibException when Plus is not allowed, and
 * otherwise wraps the given modules in a new card object. The detection methods either send a
 * one-byte command through the modules' transceive handler or check fixed bytes of a version
 * response. The exception texts come from decodeString, which reads the static tables set up by
 * initStringTables.
 */
package com.ralvelor.nfclib.plus;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.license.LicenseManager;

import java.util.Arrays;

/**
 * A factory for creating Plus cards.
 */
public class PlusFactory {
	/**
	 * Added to firstChar to give the first character of each decoded string.
	 */
	private static int charBase;
	/**
	 * Added to lengthKey to give the decoded length; a sum of -1 means the length is read from the
	 * table instead.
	 */
	private static int privateStringBias;
	/**
	 * Added to every table index that decodeString reads.
	 */
	private static int mBytesOffset;
	/**
	 * When non-null, decodeString reads this byte table and ignores mEncodedString.
	 */
	private static byte[] mBytesEncodedString;
	private static short[] mEncodedString;
	private static PlusFactory instance;

	static {
		// Runs at class initialization, so the tables are set before getInstance or any factory
		// method can call decodeString.
		initStringTables();
		instance = null;
	}

	public static PlusFactory getInstance() {

		if (!LicenseManager.isLicenseValid()) {
			throw new NxpNfcLibException(decodeString((short) -30, -50, 531861252, (byte) -125, 986911899).intern());
		}

		if (instance == null) {
			instance = new PlusFactory();
		}
		return instance;
	}

	public IPlusSL3 getPlusSL3(CustomModules customModules) {

		if (customModules == null) {
			return null;
		}

		if (!LicenseManager.isPlusAllowed()) {
			throw new NxpNfcLibException(decodeString((short) 38, -94, 531861248, (byte) 42, 986911969).intern());
		}

		// Null is returned both for null modules and when the license is not advanced, so a null
		// result alone does not tell the two cases apart.
		if (LicenseManager.isAdvanced()) {
			return new PlusSL3Card(customModules);
		} else {
			return null;
		}
	}

	public IPlusSL0 getPlusSL0(CustomModules customModules) {

		if (customModules == null) {
			return null;
		}

		if (!LicenseManager.isPlusAllowed()) {
			throw new NxpNfcLibException(decodeString((short) -14, -71, 531861248, (byte) -62, 986911995).intern());
		}

		return new PlusSL0Card(customModules);
	}

	public IPlusEV1SL3 getPlusEV1SL3(CustomModules customModules) {
		if (customModules == null) {
			return null;
		}

		if (!LicenseManager.isPlusAllowed()) {
			throw new NxpNfcLibException(decodeString((short) -14, -71, 531861248, (byte) -62, 986911995).intern());
		}

		return new PlusEV1SL3Card(customModules);

	}

	public IPlusEV1SL0 getPlusEV1SL0(CustomModules customModules) {
		if (customModules == null) {
			return null;
		}

		if (!LicenseManager.isPlusAllowed()) {
			throw new NxpNfcLibException(decodeString((short) -14, -71, 531861248, (byte) -62, 986911995).intern());
		}

		return new PlusEV1SL0Card(customModules);
	}

	public IPlusEV2SL0 getPlusEV2SL0(CustomModules customModules) {
		if (customModules == null) {
			return null;
		}

		if (!LicenseManager.isPlusAllowed()) {
			throw new NxpNfcLibException(decodeString((short) -14, -71, 531861248, (byte) -62, 986911995).intern());
		}

		return new PlusEV2SL0Card(customModules);
	}

	public IPlusEV2SL3 getPlusEV2SL3(CustomModules customModules) {
		if (customModules == null) {
			return null;
		}

		if (!LicenseManager.isPlusAllowed()) {
			throw new NxpNfcLibException(decodeString((short) -14, -71, 531861248, (byte) -62, 986911995).intern());
		}

		return new PlusEV2SL3Card(customModules);
	}

	/**
	 * Sends the single byte 0xAA and is true for any one-byte reply other than 11, so {0x0B} gives
	 * false here and true in isCardPlusSL3. A reply of two or more bytes gives false in both
	 * methods, and a null reply throws NullPointerException.
	 */
	public boolean isCardPlusSL0(CustomModules customModules) {
		byte[] plusCommand = {(byte) 0xAA};
		IApduHandler apduHandler = customModules.getTransceive();
		byte[] retVal = apduHandler.apduExchange(plusCommand);
		if ((retVal.length == 1) && ((Arrays.equals(retVal, new byte[]{11})) == false)) {
			return true;
		}

		return false;

	}

	public boolean isCardPlusSL3(CustomModules customModules) {
		byte[] plusCommand = {(byte) 0xAA};
		IApduHandler apduHandler = customModules.getTransceive();
		byte[] retVal = apduHandler.apduExchange(plusCommand);
		if ((retVal.length == 1) && (Arrays.equals(retVal, new byte[]{11}))) {
			return true;
		}
		return false;

	}

	/**
	 * Each check makes its own exchanges: getVersion first, and the 0xAA command only when the
	 * version check passes.
	 */
	public boolean isCardPlusEV1SL0(CustomModules customModules) {
		return isCardPlusEV1(customModules) && isCardPlusSL0(customModules);

	}

	public boolean isCardPlusEV1SL3(CustomModules customModules) {
		return isCardPlusEV1(customModules) && isCardPlusSL3(customModules);

	}

	/**
	 * A temporary EV1 SL3 card is built only to issue getVersion. Byte 2 is never checked, and
	 * only NxpNfcLibException is caught and logged at DEBUG; any other exception propagates.
	 */
	public boolean isCardPlusEV1(CustomModules customModules) {
		PlusEV1SL3Card card = new PlusEV1SL3Card(customModules);
		try {
			byte[] readResponseData = card.getVersion();
			if (readResponseData == null) {
				return false;
			}
			if (readResponseData.length != 0x1C) {
				return false;
			}
			if (readResponseData[0] != 0x04) {
				return false;
			}
			if (readResponseData[1] != 0x02) {
				return false;
			}
			if (readResponseData[3] != 0x11) {
				return false;
			}
			return true;
		} catch (NxpNfcLibException e) {
			customModules.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString((short) 6, -110, 531861248, (byte) -96, 986912044).intern(),
					decodeString((short) -23, -99, 531861200, (byte) -75, 986912054).intern());
		}
		return false;
	}

	/**
	 * Always goes through an EV1 SL3 card object, whatever the real card type is.
	 */
	public byte[] getVersion(CustomModules customModules) {
		PlusEV1SL3Card card = new PlusEV1SL3Card(customModules);
		return card.getVersion();

	}

	// Check for IC type by looking at the readcmd response
	public boolean isCardPlusEV1(byte[] readCmdRespeonse) {
		// Same tests as the overload that transceives: exactly 28 bytes, with 0x04, 0x02 and 0x11
		// at indexes 0, 1 and 3.
		if (readCmdRespeonse == null) {
			return false;
		}

		if (readCmdRespeonse.length != 0x1C) {
			return false;
		}

		if (readCmdRespeonse[0] != 0x04) {
			return false;
		}

		if (readCmdRespeonse[1] != 0x02) {
			return false;
		}

		if (readCmdRespeonse[3] != 0x11) {
			return false;
		}

		return true;
	}

	public boolean isCardPlusEV2(byte[] readCmdRespeonse) {
		if (readCmdRespeonse == null) {
			return false;
		}

		// Only a minimum length is required, so {0x04, 0x02, 0x01, 0x22} and any longer array with
		// that prefix both pass.
		if (readCmdRespeonse.length < 4) {
			return false;
		}

		if (readCmdRespeonse[0] != 0x04) {
			return false;
		}

		if (readCmdRespeonse[1] != 0x02) {
			return false;
		}

		if (readCmdRespeonse[2] != 0x01 && readCmdRespeonse[2] != 0x02) {
			return false;
		}

		if (readCmdRespeonse[3] != 0x22) {
			return false;
		}
		return true;
	}

	// Builds a string from the encoded tables, walking them backwards from the computed position
	private static String decodeString(short step, int lengthKey, int firstChar, byte mask, int tableIndex) {
		if (mBytesEncodedString != null && mBytesEncodedString.length == 0) {
			// blank table in this tree: nothing to decode
			return "";
		}
		StringBuilder builder = new StringBuilder();
		// With privateStringBias at 121, a lengthKey of -122 gives -1, and the length is then read
		// from the table cell at tableIndex.
		int length = lengthKey + privateStringBias;
		boolean lengthFromTable = length == -1;
		if (lengthFromTable) {
			if (mBytesEncodedString != null) {
				length = (byte) (mBytesEncodedString[mBytesOffset + tableIndex] + privateStringBias);
			} else {
				length = (short) (mEncodedString[mBytesOffset + tableIndex] + privateStringBias);
			}
		}
		if (length > 0) {
			// Starts at the string's last encoded cell and walks backwards, moving one cell
			// further when the first cell holds the length.
			int position = tableIndex + length - 2 + mBytesOffset + (lengthFromTable ? 1 : 0);
			char c = (char) (firstChar + charBase);
			builder.append(c);
			for (int stringIndex = 1; stringIndex < length; stringIndex++) {
				short byteOrShortValue;
				if (mBytesEncodedString != null) {
					// The byte cast makes adding step wrap within 8 bits before the value widens
					// to short.
					byteOrShortValue = (byte) (mBytesEncodedString[position] + step);
				} else {
					byteOrShortValue = (short) (mEncodedString[position] + step);
				}
				position--;
				// Each character is the previous one plus the XOR-ed delta, and char arithmetic
				// wraps modulo 65536.
				c += byteOrShortValue ^ mask;
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Leaves mEncodedString and instance untouched; the static block sets instance afterwards.
	 */
	static void initStringTables() {
		privateStringBias = 121;
		mBytesOffset = -986911899;
		mBytesEncodedString = new byte[]{};
		charBase = -531861168;
	}
}
