package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ICrypto;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.Provider;
import java.util.Arrays;

/**
 * Builds keys from raw key bytes and derives CMAC-diversified keys.
 */
public class SecureKeyGenerator {

	private CustomModules customModules = null;

	private SecureKeyGenerator(){}
	private static SecureKeyGenerator instance = null;
	/**
	 * Gets the instance of the key generator
	 * @param customModules - instance of the {@link CustomModules}
	 * @return - the instance
	 */
	public static SecureKeyGenerator getInstance(CustomModules customModules) {
		return getInstance(customModules, null);
	}

	public static SecureKeyGenerator getInstance(CustomModules customModules, Provider cryptoProvider) {
		if (instance == null) {
			instance = new SecureKeyGenerator();
			instance.customModules = customModules;
			if(cryptoProvider != null) {
				instance.aesCrypto = new EcbCryptoGram(ICrypto.CryptAlgoMode.ECB, CustomModules.getUtility(), cryptoProvider);
				instance.desCrypto = new DesEcbCryptoGram(ICrypto.CryptAlgoMode.ECB, CustomModules.getUtility(), cryptoProvider);
			} else {
				instance.aesCrypto = new EcbCryptoGram(ICrypto.CryptAlgoMode.ECB, CustomModules.getUtility());
				instance.desCrypto = new DesEcbCryptoGram(ICrypto.CryptAlgoMode.ECB, CustomModules.getUtility());
			}
		}
		return instance;
	}

	/**
	 * Checks whether the expected types of key bytes passed. Throws {@link UsageException}
	 * if there is mismatch.
	 *
	 * @param keyBytes
	 *            input bytes.
	 * @param keyType
	 *            intended keyType matching the keyBytes.
	 * @throws UsageException
	 *             in case of mismatch.
	 */
	private static void checkKeyBytes(byte[] keyBytes, KeyType keyType) {
		byte[] subKey1 = new byte[0];
		byte[] subKey2 = new byte[0];
		byte[] subKey3 = new byte[0];

		if (keyBytes.length == 8) { // single key: all three parts are the same
			subKey1 = Arrays.copyOfRange(keyBytes, 0, 8);
			subKey2 = subKey1;
			subKey3 = subKey2;
		} else if (keyBytes.length == 16) {
			subKey1 = Arrays.copyOfRange(keyBytes, 0, 8); // TDEA 1
			subKey2 = Arrays.copyOfRange(keyBytes, 8, 16); // TDEA 2
			subKey3 = subKey1;
		} else if (keyBytes.length == 24){
			subKey1 = Arrays.copyOfRange(keyBytes, 0, 8); // TDEA 1
			subKey2 = Arrays.copyOfRange(keyBytes, 8, 16); // TDEA 2
			subKey3 = Arrays.copyOfRange(keyBytes, 16, 24); // TDEA 3
		}

		switch (keyType) {
		case AES128:
			if (keyBytes.length != 16) {
				throw new UsageException(decodeString(0, 37, '\u11c7').intern());
			}
			break;
		case THREE_KEY_THREEDES:
			if (keyBytes.length != 24) {
				throw new UsageException(decodeString(37, 37, '\0').intern());
			} else {
				if(Arrays.equals(subKey1, subKey2) || Arrays.equals(subKey2, subKey3) || Arrays.equals(subKey1, subKey3)) {
					throw new UsageException(decodeString(74, 121, '\ub5ad').intern());
				}
			}
			break;
		case TWO_KEY_THREEDES:
			if (keyBytes.length == 16 || keyBytes.length == 24) {
				// first and second part must differ, third part must repeat the first
				if(Arrays.equals(subKey1, subKey2) || !Arrays.equals(subKey1, subKey3)) {
					throw new UsageException(decodeString(352, 119, '\uc207').intern());
				}
			} else {
				throw new UsageException(decodeString(296, 56, '\0').intern());
			}
			break;
		case THREEDES:
			if (keyBytes.length == 8 || keyBytes.length == 16 || keyBytes.length == 24) {
				if(!Arrays.equals(subKey1, subKey2) || !Arrays.equals(subKey2, subKey3)) {
					throw new UsageException(decodeString(246, 50, '\ud0fd').intern());
				}
			} else {
				throw new UsageException(decodeString(195, 51, '\uda20').intern());
			}
			break;
		default:
			break;
		}

	}


	private ICryptoGram aesCrypto = null;
	private ICryptoGram desCrypto = null;

	/**
	 * Converts input bytes to {@link IKeyData}
	 *
	 * @param keyBytes
	 *            byte data to convert
	 * @param keyType
	 *            type of the key
	 * @return the key in {@link IKeyData} form
	 * @throws UsageException
	 *             - if the size of bytes do not match with the key type
	 */

	public IKeyData getKeyFromKeyBytes(byte[] keyBytes, KeyType keyType) {
		checkKeyBytes(keyBytes, keyType);
		switch (keyType) {
		case AES128:
			return aesCrypto.getKeyInfo(keyBytes);
		case THREE_KEY_THREEDES:
		case TWO_KEY_THREEDES:
		case THREEDES:
			return desCrypto.getKeyInfo(keyBytes);
		}
		return null;
	}

	/**
	 * Diversifies an AES key with CMAC.
	 */
	private byte[] diversifyAes(byte[] masterKeyValue, byte[] diversifyData) {
		if (diversifyData.length > 31) {
			throw new UsageException(decodeString(471, 55, '\u80a2').intern());
		}

		byte[] version = CustomModules.getUtility().append((byte) 0x00, diversifyData);
		byte[] masterKeyValueClone = Arrays.copyOfRange(masterKeyValue, 0,
				masterKeyValue.length);

		version[0] = (byte) 0x01;
		byte IV[] = new byte[16];
		Arrays.fill(IV, (byte) 0x00);
		byte[] diversifiedKey = this.aesCrypto.getCMAC(
				this.aesCrypto.getKeyInfo(masterKeyValueClone), version, IV);

		diversifiedKey = Arrays.copyOfRange(diversifiedKey,
				diversifiedKey.length - this.aesCrypto.getBlockSize(),
				diversifiedKey.length);

		return diversifiedKey;
	}

	/**
	 * Diversifies a two-key 3DES key with CMAC.
	 */
	private byte[] diversifyTwoKey(byte[] masterKeyValueClone, byte[] diversifyData) {
		if (diversifyData.length > 15) {
			throw new UsageException(decodeString(526, 55, '\uadbf').intern());
		}
		byte lsbCompressed = 0;
		lsbCompressed = packLsbs(masterKeyValueClone);
		byte[] zerothBlock = CustomModules.getUtility().append((byte) 0x00, diversifyData);
		zerothBlock[0] = (byte) 0x21;

		byte IV[] = new byte[8];
		Arrays.fill(IV, (byte) 0x00);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
				decodeString(591, 14, '\0').intern()
						+ CustomModules.getUtility().dumpBytes(zerothBlock));
		byte[] fourBytes = desCrypto.getNISTCMAC(
				desCrypto.getKeyInfo(masterKeyValueClone), zerothBlock, IV);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, "",
				decodeString(605, 6, '\u8e31').intern());

		byte[] zerothBlock2 = CustomModules.getUtility().append((byte) 0x00, diversifyData);
		zerothBlock2[0] = (byte) 0x22;
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
				decodeString(611, 14, '\uf474').intern()
						+ CustomModules.getUtility().dumpBytes(zerothBlock2));
		Arrays.fill(IV, (byte) 0x00);
		byte[] fourBytes2 = desCrypto.getNISTCMAC(
				desCrypto.getKeyInfo(masterKeyValueClone), zerothBlock2, IV);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, "",
				decodeString(625, 6, '\u7625').intern());

		byte[] intermediateKey = CustomModules.getUtility().append(new byte[][] {
				Arrays.copyOfRange(fourBytes, 0, 8),
				Arrays.copyOfRange(fourBytes2, 0, 8) });
		intermediateKey = applyLsbs(intermediateKey, lsbCompressed);
		return intermediateKey;
	}

	/**
	 * Collects the least significant bits of the first eight key bytes into one byte.
	 */
	private static byte packLsbs(byte[] masterKeyValueClone) {
		byte lsbCompressed = 0;
		for (int lsb = 0; lsb < 8; lsb++) {
			lsbCompressed |= ((masterKeyValueClone[lsb] & 0x01) << (7 - lsb));
		}
		return lsbCompressed;
	}

	/**
	 * Writes the packed bits back as least significant bits of the first eight key bytes.
	 */
	private static byte[] applyLsbs(byte[] intermediateKey, byte lsbCompressed) {
		byte[] diversifiedKey = Arrays.copyOf(intermediateKey, intermediateKey.length);

		for (int lsb = 0; lsb < 8; lsb++) {
			diversifiedKey[lsb] = (byte) ((intermediateKey[lsb] & 0xFE) | (lsbCompressed >> (7 - lsb) & 0x01));
		}
		return diversifiedKey;
	}

	/**
	 * Diversifies a three-key 3DES key with CMAC.
	 */

	private byte[] diversifyThreeKey(byte[] masterKeyValueClone, byte[] diversifyData) {
		if (diversifyData.length > 15) {
			throw new UsageException(decodeString(526, 55, '\uadbf').intern());
		}
		byte lsbCompressed = packLsbs(masterKeyValueClone);
		byte[] zerothBlock = CustomModules.getUtility().append((byte) 0x00, diversifyData);
		zerothBlock[0] = (byte) 0x31;

		byte IV[] = new byte[8];
		Arrays.fill(IV, (byte) 0x00);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
				decodeString(591, 14, '\0').intern()
						+ CustomModules.getUtility().dumpBytes(zerothBlock));
		byte[] fourBytes = desCrypto.getNISTCMAC(
				desCrypto.getKeyInfo(masterKeyValueClone), zerothBlock, IV);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, "",
				decodeString(605, 6, '\u8e31').intern());
		byte[] zerothBlock2 = CustomModules.getUtility().append((byte) 0x00, diversifyData);
		zerothBlock2[0] = (byte) 0x32;
		Arrays.fill(IV, (byte) 0x00);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
				decodeString(611, 14, '\uf474').intern()
						+ CustomModules.getUtility().dumpBytes(zerothBlock2));
		byte[] fourBytes2 = desCrypto.getNISTCMAC(
				desCrypto.getKeyInfo(masterKeyValueClone), zerothBlock2, IV);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, "",
				decodeString(625, 6, '\u7625').intern());

		byte[] zerothBlock3 = CustomModules.getUtility().append((byte) 0x00, diversifyData);
		zerothBlock3[0] = (byte) 0x33;
		Arrays.fill(IV, (byte) 0x00);
		customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
				decodeString(631, 14, '\0').intern()
						+ CustomModules.getUtility().dumpBytes(zerothBlock3));
		byte[] fourBytes3 = desCrypto.getNISTCMAC(
				desCrypto.getKeyInfo(masterKeyValueClone), zerothBlock3, IV);

		customModules.getLogger().log(ILogger.LogLevel.DEBUG, "",
				decodeString(645, 6, '\ubb49').intern());
		byte[] intermediateKey = CustomModules.getUtility().append(
				new byte[][] { Arrays.copyOfRange(fourBytes, 0, 8),
						Arrays.copyOfRange(fourBytes2, 0, 8),
						Arrays.copyOfRange(fourBytes3, 0, 8) });
		intermediateKey = applyLsbs(intermediateKey, lsbCompressed);
		return intermediateKey;
	}

	/**
	 * Diversifies key bytes with CMAC and returns diversified key value.
	 *
	 * @param masterKeyValue
	 *            key bytes to diversify
	 * @param diversifyData
	 *            diverisication data to mix.
	 * @param keyType
	 *            type of key
	 * @return diversified key value
	 */
	public byte[] getCMACDiversifiedKeyBytesFromKeyBytes(byte[] masterKeyValue, byte[] diversifyData,
			KeyType keyType) {
		byte[] diversifiedKey;

		checkKeyBytes(masterKeyValue, keyType);
		switch (keyType) {
		case AES128:
			diversifiedKey = diversifyAes(masterKeyValue, diversifyData);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
					decodeString(651, 10, '\ud378').intern());
			break;
		case THREE_KEY_THREEDES:
			diversifiedKey = diversifyThreeKey(masterKeyValue, diversifyData);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
					decodeString(651, 10, '\ud378').intern());
			break;
		case TWO_KEY_THREEDES:
		case THREEDES:
			diversifiedKey = diversifyTwoKey(masterKeyValue, diversifyData);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
					decodeString(651, 10, '\ud378').intern());
			break;
		default:
			diversifiedKey = null;
		}
		return diversifiedKey;
	}

	/**
	 * Diversifies key bytes with CMAC and returns diversified {@link IKeyData}.
	 *
	 * @param masterKeyValue
	 *            key bytes to diversify
	 * @param diversifyData
	 *            diverisication data to mix.
	 * @param keyType
	 *            type of key
	 * @return diversified key
	 */
	public IKeyData getCMACDiversifiedKeyFromKeyBytes(byte[] masterKeyValue, byte[] diversifyData,
			KeyType keyType) {
		byte[] diversifiedKey;
		checkKeyBytes(masterKeyValue, keyType);
		switch (keyType) {
		case AES128:
			diversifiedKey = diversifyAes(masterKeyValue, diversifyData);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
					decodeString(651, 10, '\ud378').intern());
			return aesCrypto.getKeyInfo(diversifiedKey);
		case THREE_KEY_THREEDES:
			diversifiedKey = diversifyThreeKey(masterKeyValue, diversifyData);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
					decodeString(651, 10, '\ud378').intern());
			return desCrypto.getKeyInfo(diversifiedKey);
		case TWO_KEY_THREEDES:
		case THREEDES:
			diversifiedKey = diversifyTwoKey(masterKeyValue, diversifyData);
			customModules.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(581, 10, '\0').intern(),
					decodeString(651, 10, '\ud378').intern());
			return desCrypto.getKeyInfo(diversifiedKey);
		default:
			diversifiedKey = null;
		}
		return null;
	}

	private static long xorKey = -9122602671960426655L;
	private static char[] stringTable = null;

	static {
		initStringTable();
	}
	static void initStringTable() {
		char[] strings = new char[661];
		ByteBuffer bb = ByteBuffer.wrap("".getBytes(Charset.forName("ISO-8859-1")));
		// the table is blank in this tree: take the chars there are
		CharBuffer tableChars = bb.asCharBuffer();
		tableChars.get(strings, 0, Math.min(strings.length, tableChars.remaining()));
		stringTable = strings;
		xorKey = -9122602671960426655L;
	}
	/**
	 * Decodes n characters of the string table starting at index b.
	 */
	private static String decodeString(int b, int n, char m) {
		char[] ca = new char[n];
		for (int i = 0; i < n; i++) {
			ca[i] = (char) (stringTable[b+i] ^ i * xorKey ^ m);
		}
		return new String(ca);
	}
}
