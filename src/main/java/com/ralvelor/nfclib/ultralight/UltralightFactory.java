package com.ralvelor.nfclib.ultralight;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.license.LicenseManager;

import java.util.Arrays;

public class UltralightFactory {

	private static UltralightFactory instance = null;

	/** The detected type. */
	private CardType detectedType = null;

	UltralightFactory() {
	}

	/**
	 * Gets the instance.
	 *
	 * @return the instance
	 */
	public static UltralightFactory getInstance() {
		// validate the license
		if (!LicenseManager.isLicenseValid()) {
			throw new NxpNfcLibException(decodeString(127, null, null, "")
					.intern());
		}
		
		if (instance == null)
			instance = new UltralightFactory();

		return instance;
	}

	/**
	 * Return object for ultralight ev1 type tag <br>
	 * <b>Note:</b><br>
	 * Please make sure to check for type of card before using this method.
	 *
	 * @param customModules the custom modules
	 * @return {@link UltralightEV1} object to perform operations on
	 *         UltralightEV_1 tag.
	 */
	public UltralightEV1 getUltralightEV1(CustomModules customModules) {
		// validate the license
		if (!LicenseManager.isUltralightAllowed()) {
			throw new NxpNfcLibException(decodeString(127, null, null, "")
					.intern());
		}
		return new UltralightEV1(customModules);
	}

	/**
	 * Return object for ultralight c type tag <br>
	 * <b>Note:</b><br>
	 * Please make sure to check for type of card before using this method.
	 *
	 * @param customModules CustomModules.
	 * @return {@link UltralightC} object to perform operations on Ultralight
	 *         C tag.
	 */
	public UltralightC getUltralightC(CustomModules customModules) {
		// validate the license
		if (!LicenseManager.isUltralightAllowed()) {
			throw new NxpNfcLibException(decodeString(127, null, null, "")
					.intern());
		}
		return new UltralightC(customModules);
	}

	/**
	 * Return object for ultralight type tag <br>
	 * <b>Note:</b><br>
	 * Please make sure to check for type of card before using this method.
	 *
	 * @param customModules CustomModules.
	 * @return {@link Ultralight} object to perform operations on Ultralight
	 *         tag.
	 */
	public Ultralight getUltralight(CustomModules customModules) {
		// validate the license
		if (!LicenseManager.isUltralightAllowed()) {
			throw new NxpNfcLibException(decodeString(127, null, null, "")
					.intern());
		}
		return new Ultralight(customModules);
	}

	/**
	 * Return object for ultralight nano type tag <br>
	 * <b>Note:</b><br>
	 * Please make sure to check for type of card before using this method.
	 *
	 * @param customModules CustomModules.
	 * @return {@link UltralightNano} object to perform operations on Ultralight
	 *         Nano tag.
	 */
	public UltralightNano getUltralightNano(CustomModules customModules) {
		// validate the license
		if (!LicenseManager.isUltralightAllowed()) {
			throw new NxpNfcLibException(decodeString(127, null, null, "")
					.intern());
		}
		return new UltralightNano(customModules);
	}

	/**
	 * Method to get the type of ultralight tag.
	 *
	 * @param customModules the custom modules
	 * @return the ultralight type
	 */
	public CardType getUltralightType(CustomModules customModules) {

		byte[] version = null;

		detectedType = CardType.UnknownCard;

		// send the get version command
		try {
			version = customModules.getTransceive().apduExchange(
					new byte[] { (byte) 0x60 });
			customModules.getLogger().log(
					ILogger.LogLevel.DEBUG,
					decodeString(127, null, null, "").intern(),
					CustomModules.getUtility().dumpBytes(version));
		} catch (RuntimeException e) {
			// 0x60 command not supported, check for Ultralight C
			try {
				customModules.getTransceive().getReader().close();

				detectedType = CardType.UnknownCard;

				try {
					// send the command
					version = customModules
							.getTransceive()
							.apduExchange(
									CustomModules
											.getUtility()
											.append((byte) 0x1A, (byte) 0x00));
				} catch (RuntimeException e1) {
					// not supported
					customModules.getTransceive().getReader().close();
					version = null;
				}
				if (version != null && version.length == 9
						&& (version[0] & 0xFF) == 0xAF) {
					// this is ultralight c only
					customModules.getTransceive().getReader().close();
					detectedType = CardType.UltralightC;
				}
			} catch (RuntimeException e1) {
				customModules.getTransceive().getReader().close();
				customModules.getLogger().log(
						ILogger.LogLevel.DEBUG,
						decodeString(127, null, null, "").intern(),
						e1.getMessage());
			}
			if (detectedType == CardType.UnknownCard) {
				detectedType = CardType.Ultralight;
			}
			return detectedType;
		}

		// check for ultralight
		if (Arrays.equals(version, UltralightEV1
				.getUltralightEV1Version_11())) {
			return detectedType = CardType.UltralightEV1_11;
		} else if (Arrays.equals(version, UltralightEV1
				.getUltralightEV1Version_21())) {
			return detectedType = CardType.UltralightEV1_21;
		} else if (Arrays.equals(version, UltralightNano
				.getUltralightNanoVersion_40_17pf())
				|| Arrays.equals(version, UltralightNano
						.getUltralightNanoVersion_40_50pf())) {
			return detectedType = CardType.UltralightNano_40;
		} else if (Arrays.equals(version, UltralightNano
				.getUltralightNanoVersion_48_17pf())
				|| Arrays.equals(version, UltralightNano
						.getUltralightNanoVersion_48_50pf())) {
			return detectedType = CardType.UltralightNano_48;
		}
		return detectedType;
	}

	/**
	 * Method to check if the tag is ultralight_ev1 type.
	 *
	 * @param customModules CustomModules
	 * @return true, if is ultralight_ev1
	 */
	public boolean isTagUltralightEv1(CustomModules customModules) {
		if ((detectedType = getUltralightType(customModules)) == CardType.UltralightEV1_11
				|| detectedType == CardType.UltralightEV1_21) {
			return true;
		}
		return false;
	}

	/**
	 * Method to check if the tag is ultralight_nano type.
	 *
	 * @param customModules CustomModules
	 * @return true, if is ultralight_nano
	 */
	public boolean isTagUltralightNano(CustomModules customModules) {
		if ((detectedType = getUltralightType(customModules)) == CardType.UltralightNano_40
				|| detectedType == CardType.UltralightNano_48) {
			return true;
		}
		return false;
	}

	/**
	 * Method to check if the tag is ultralight_c type.
	 *
	 * @param customModules CustomModules
	 * @return true, if is ultralight_c
	 */
	public boolean isTagUltralightC(CustomModules customModules) {
		if ((detectedType = getUltralightType(customModules)) == CardType.UltralightC) {
			return true;
		}

		return false;
	}

	/**
	 * Method to check if the tag is normal ultralight type.
	 *
	 * @param customModules CustomModules
	 * @return true, if is ultralight
	 */
	public boolean isTagUltralight(CustomModules customModules) {
		if ((detectedType = getUltralightType(customModules)) == CardType.Ultralight) {
			return true;
		}

		return false;
	}

	static {
		initKeys();
		instance = null;
	}

    protected static final short baseIndex = 0;
    private static char[] decodeChars;
    private static int decodeKey;
    private static boolean decodeAscending;
    private static boolean reverseDecode;
	private static String decodeString(int offset, int[] codes,
			String chars, String bytes) {
		if (bytes != null && bytes.isEmpty()) {
			// blank table in this tree: nothing to decode
			return "";
		}
		try {
			byte[] contentBytes = bytes != null ? bytes.getBytes("") : null;
			char[] contentChars = chars != null ? chars.toCharArray() : null;

			// Pick the source of the encoded indices
			if (decodeAscending)
				return ascendingDecoding(offset, contentBytes);
			else if (reverseDecode)
				return reverseDecoding(offset, contentChars);
			else
				return permutationDecoding(offset, codes);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private static String permutationDecoding(int offset, int[] codes) {
		char[] stringArray = new char[codes.length];
		// Read the codes backwards and look them up in the table
		int counter = 0;
		while (counter < stringArray.length) {
			stringArray[counter] = (char) (decodeChars[codes[stringArray.length
					- 1 - counter] - offset] - decodeKey);
			counter = counter + 1;
		}
		// Get the string from the array
		return new String(stringArray);
	}

	private static String reverseDecoding(int offset, char[] content) {
		char[] stringArray = new char[content.length];
		// Read the content backwards and look it up in the table
		int counter = 0;
		while (counter < stringArray.length) {
			stringArray[counter] = (char) (decodeChars[content[content.length
					- 1 - counter] - offset] - decodeKey);
			counter = counter + 1;
		}
		// Get the string from the array
		return new String(stringArray);
	}

	static void initKeys() {

		// Init the lookup table
		decodeChars = new char[] {};

		// Decode from char content unless byte content is used
		reverseDecode = true;

		// Init the key
		decodeKey = 213;

		// Decode from byte content
		decodeAscending = true;
	}

	private static String ascendingDecoding(int offset, byte[] content) {
		char[] stringArray = new char[content.length];
		// Read the content backwards and look it up in the table
		int counter = 0;
		while (counter < stringArray.length) {
			stringArray[counter] = (char) (decodeChars[content[content.length - 1
					- counter]
					+ offset] - decodeKey);
			counter = counter + 1;
		}
		// Get the string from the array
		return new String(stringArray);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
