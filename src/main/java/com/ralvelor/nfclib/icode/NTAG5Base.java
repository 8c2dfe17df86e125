package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.SecurityException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * The ISO/IEC 15693 and NXP custom commands of the NTAG 5 family (boost, link, switch), which the
 * three NTAG5*Impl classes hand on. A request is flags, command, the IC manufacturer code for
 * custom commands (0xA0 to 0xDF), the UID for addressed requests (address flag 0x20 without the
 * inventory flag 0x04), then the parameters; an answer whose flag byte has bit 0 set carries an
 * error code and is a PICCException, otherwise the flag byte is dropped.
 */
class NTAG5Base {

	/** The tag as it was found. */
	static final class TagInfo {
		private final byte[] uid;

		TagInfo(byte[] uid) {
			this.uid = uid == null ? new byte[0] : uid.clone();
		}

		byte[] getUid() {
			return uid.clone();
		}
	}

	private static final byte FLAG_INVENTORY = 0x04;
	private static final byte FLAG_ADDRESS = 0x20;
	private static final byte FLAG_OPTION = 0x40;
	/** With the inventory flag, 0x10 is the AFI flag. */
	private static final byte FLAG_AFI = 0x10;

	// ISO/IEC 15693-3
	private static final byte INVENTORY = 0x01;
	private static final byte STAY_QUIET = 0x02;
	private static final byte READ_SINGLE_BLOCK = 0x20;
	private static final byte WRITE_SINGLE_BLOCK = 0x21;
	private static final byte LOCK_BLOCK = 0x22;
	private static final byte READ_MULTIPLE_BLOCKS = 0x23;
	private static final byte SELECT = 0x25;
	private static final byte RESET_TO_READY = 0x26;
	private static final byte WRITE_AFI = 0x27;
	private static final byte LOCK_AFI = 0x28;
	private static final byte WRITE_DSFID = 0x29;
	private static final byte LOCK_DSFID = 0x2A;
	private static final byte GET_SYSTEM_INFO = 0x2B;
	private static final byte GET_MULTIPLE_BLOCK_SECURITY_STATUS = 0x2C;
	private static final byte READ_SINGLE_BLOCK_EXT = 0x30;
	private static final byte WRITE_SINGLE_BLOCK_EXT = 0x31;
	private static final byte LOCK_BLOCK_EXT = 0x32;
	private static final byte READ_MULTIPLE_BLOCKS_EXT = 0x33;
	private static final byte AUTHENTICATE = 0x35;
	private static final byte CHALLENGE = 0x39;
	private static final byte READ_BUFFER = 0x3A;
	private static final byte GET_SYSTEM_INFO_EXT = 0x3B;
	private static final byte GET_MULTIPLE_BLOCK_SECURITY_STATUS_EXT = 0x3C;
	// NXP custom commands
	private static final byte INVENTORY_READ = (byte) 0xA0;
	private static final byte FAST_INVENTORY_READ = (byte) 0xA1;
	private static final byte SET_EAS = (byte) 0xA2;
	private static final byte RESET_EAS = (byte) 0xA3;
	private static final byte LOCK_EAS = (byte) 0xA4;
	private static final byte EAS_ALARM = (byte) 0xA5;
	private static final byte PASSWORD_PROTECT_EAS_AFI = (byte) 0xA6;
	private static final byte WRITE_EAS_ID = (byte) 0xA7;
	private static final byte READ_EAS_ID = (byte) 0xA8;
	private static final byte GET_NXP_SYSTEM_INFO = (byte) 0xAB;
	private static final byte GET_RANDOM_NUMBER = (byte) 0xB2;
	private static final byte SET_PASSWORD = (byte) 0xB3;
	private static final byte WRITE_PASSWORD = (byte) 0xB4;
	private static final byte LOCK_PASSWORD = (byte) 0xB5;
	private static final byte LOCK_PAGE_PROTECTION_CONDITION = (byte) 0xB7;
	private static final byte DESTROY = (byte) 0xB9;
	private static final byte ENABLE_PRIVACY = (byte) 0xBA;
	private static final byte SIXTY_FOUR_BIT_PASSWORD_PROTECTION = (byte) 0xBB;
	private static final byte READ_SIGNATURE = (byte) 0xBD;
	private static final byte READ_CONFIG = (byte) 0xC0;
	private static final byte WRITE_CONFIG = (byte) 0xC1;
	private static final byte PICK_RANDOM_ID = (byte) 0xC2;
	private static final byte FAST_READ_MULTIPLE_BLOCKS = (byte) 0xC3;
	private static final byte PARAMETER_REQUEST = (byte) 0xC4;
	private static final byte FAST_READ_MULTIPLE_BLOCKS_EXT = (byte) 0xC5;
	private static final byte PARAMETER_SELECT = (byte) 0xC6;
	private static final byte READ_SRAM = (byte) 0xD2;
	private static final byte WRITE_SRAM = (byte) 0xD3;
	private static final byte WRITE_I2C = (byte) 0xD4;
	private static final byte READ_I2C = (byte) 0xD5;

	/** Configuration register holding the command support bits (byte 0). */
	private static final byte CONFIG_REGISTER = 0x37;
	/** Command support bits, in byte 0 of the configuration register and of the feature flags. */
	private static final int EXTENDED_COMMANDS_SUPPORTED = 0x08;
	private static final int LOCK_BLOCK_COMMAND_SUPPORTED = 0x10;

	/** ISO/IEC 29167-10 (AES) crypto suite, methods and the constants of the tag's answers. */
	private static final byte CSI_AES = 0x00;
	private static final byte TAM1 = 0x00;
	private static final byte MAM1 = 0x02;
	private static final byte MAM2 = 0x03;
	private static final int C_TAM1 = 0x96C5;
	private static final int C_MAM1 = 0xDA83;
	private static final int C_MAM2 = 0x7D63;

	final CustomModules apduExchange;
	final ILogger logger;
	final TagInfo tagInfo;
	private final SecureRandom random = new SecureRandom();
	/** The interrogator challenge of the last CHALLENGE, which READ BUFFER's answer must carry. */
	private byte[] lastChallenge;

	NTAG5Base(CustomModules customModules) {
		this.apduExchange = customModules;
		this.logger = CustomModules.getLogger();
		this.tagInfo = new TagInfo(customModules.getTransceive().getReader().getProtocolDetails().uid);
	}

	public IReader getReader() {
		return apduExchange.getTransceive().getReader();
	}

	/** Sends one request and gives the answer without its flag byte. */
	final byte[] send(byte command, byte flags, byte[] data) {
		int code = command & 0xFF;
		boolean custom = code >= 0xA0 && code < 0xE0;
		boolean addressed = (flags & FLAG_INVENTORY) == 0 && (flags & FLAG_ADDRESS) != 0;
		byte[] uid = tagInfo.getUid();
		byte[] request = new byte[]{flags, command};
		if (custom) {
			request = CustomModules.getUtility().append(request, uid.length > 6 ? uid[6] : 0x04);
		}
		if (addressed) {
			request = CustomModules.getUtility().append(request, uid);
		}
		request = CustomModules.getUtility().append(request, data == null ? new byte[0] : data);
		logger.log(ILogger.LogLevel.DEBUG, "NTAG5", "send " + CustomModules.getUtility().dumpBytes(request));
		byte[] answer = apduExchange.getTransceive().apduExchange(request);
		if (answer == null || answer.length == 0) {
			if (command == STAY_QUIET || command == CHALLENGE) {
				return new byte[0];
			}
			throw new InvalidResponseLengthException("No answer to command " + String.format("%02X", code));
		}
		if ((answer[0] & 0x01) != 0) {
			throw new PICCException("Error " + (answer.length > 1 ? String.format("%02X", answer[1]) : "")
					+ " to command " + String.format("%02X", code));
		}
		return Arrays.copyOfRange(answer, 1, answer.length);
	}

	private static byte[] bytes(byte... values) {
		return values;
	}

	private static byte[] join(byte[] first, byte[] second) {
		return CustomModules.getUtility().append(first == null ? new byte[0] : first, second == null ? new byte[0] : second);
	}

	/** The password XORed with the tag's random number, as SET PASSWORD, DESTROY and ENABLE PRIVACY take it. */
	private byte[] masked(byte flags, byte[] password) {
		byte[] rnd = getRandomNumber(flags);
		byte[] out = new byte[password.length];
		for (int i = 0; i < password.length; i++) {
			out[i] = (byte) (password[i] ^ rnd[i % 2]);
		}
		return out;
	}

	// ---- inventory

	/** INVENTORY with an AFI (sent when the AFI flag is set), the mask length and the mask. */
	public byte[] inventory(byte flags, byte afi, byte maskLength, byte[] mask) {
		byte[] data = join(bytes(maskLength), mask);
		if ((flags & FLAG_AFI) != 0) {
			data = join(bytes(afi), data);
		}
		return send(INVENTORY, flags, data);
	}

	/** INVENTORY without an AFI. */
	public byte[] inventory(byte flags, byte maskLength, byte[] mask) {
		return send(INVENTORY, flags, join(bytes(maskLength), mask));
	}

	private static byte[] inventoryReadData(byte flags, byte afi, byte maskLength, byte[] mask, byte firstBlock,
			byte numberOfBlocks) {
		FlagChecker.checkInventoryFlags(flags);
		byte[] data = join(bytes(maskLength), mask);
		if ((flags & FLAG_AFI) != 0) {
			data = join(bytes(afi), data);
		}
		return join(data, bytes(firstBlock, numberOfBlocks));
	}

	/**
	 * INVENTORY READ: the first block and number of blocks to read with the inventory answer, the
	 * AFI (sent with the AFI flag), the mask, the mask length; the last byte is not sent.
	 */
	public byte[] readInventory(byte flags, byte firstBlock, byte numberOfBlocks, byte afi, byte[] mask,
			byte maskLength, byte reserved) {
		return send(INVENTORY_READ, flags, inventoryReadData(flags, afi, maskLength, mask, firstBlock, numberOfBlocks));
	}

	/** INVENTORY READ without an AFI. */
	public byte[] readInventory(byte flags, byte firstBlock, byte numberOfBlocks, byte[] mask, byte maskLength,
			byte reserved) {
		return send(INVENTORY_READ, flags, inventoryReadData((byte) (flags & ~FLAG_AFI), (byte) 0, maskLength, mask,
				firstBlock, numberOfBlocks));
	}

	/** FAST INVENTORY READ, as readInventory. */
	public byte[] fastReadInventory(byte flags, byte firstBlock, byte numberOfBlocks, byte afi, byte[] mask,
			byte maskLength, byte reserved) {
		return send(FAST_INVENTORY_READ, flags, inventoryReadData(flags, afi, maskLength, mask, firstBlock, numberOfBlocks));
	}

	public void stayQuiet(byte flags) {
		send(STAY_QUIET, flags, null);
	}

	public byte[] select(byte flags) {
		return send(SELECT, flags, null);
	}

	public byte[] resetToReady(byte flags) {
		return send(RESET_TO_READY, flags, null);
	}

	// ---- blocks

	public byte[] readSingleBlock(byte flags, byte blockNumber) {
		FlagChecker.checkFlags(flags);
		return send(READ_SINGLE_BLOCK, flags, bytes(blockNumber));
	}

	public void writeSingleBlock(byte flags, byte blockNumber, byte[] data) {
		FlagChecker.checkFlags(flags);
		send(WRITE_SINGLE_BLOCK, flags, join(bytes(blockNumber), data));
	}

	public void lockBlock(byte flags, byte blockNumber) {
		send(LOCK_BLOCK, flags, bytes(blockNumber));
	}

	/** READ MULTIPLE BLOCKS; the number of blocks goes out as given (the tag reads one more). */
	public byte[] readMultipleBlocks(byte flags, byte firstBlock, byte numberOfBlocks) {
		return send(READ_MULTIPLE_BLOCKS, flags, bytes(firstBlock, numberOfBlocks));
	}

	public byte[] fastReadMultiBlocks(byte flags, byte firstBlock, byte numberOfBlocks) {
		return send(FAST_READ_MULTIPLE_BLOCKS, flags, bytes(firstBlock, numberOfBlocks));
	}

	public byte[] getMultipleBlockSecurityStatus(byte flags, byte firstBlock, byte numberOfBlocks) {
		return send(GET_MULTIPLE_BLOCK_SECURITY_STATUS, flags, bytes(firstBlock, numberOfBlocks));
	}

	/** The extended forms take 16-bit block numbers (two bytes, as the callers give them). */
	public byte[] readSingleBlockExtended(byte flags, byte[] blockNumber) {
		return send(READ_SINGLE_BLOCK_EXT, flags, blockNumber);
	}

	public void writeSingleBlockExtended(byte flags, byte[] blockNumber, byte[] data) {
		send(WRITE_SINGLE_BLOCK_EXT, flags, join(blockNumber, data));
	}

	public void lockBlockExtended(byte flags, byte[] blockNumber) {
		send(LOCK_BLOCK_EXT, flags, blockNumber);
	}

	public byte[] readMultiBlocksExtended(byte flags, byte[] firstBlock, byte[] numberOfBlocks) {
		return send(READ_MULTIPLE_BLOCKS_EXT, flags, join(firstBlock, numberOfBlocks));
	}

	public byte[] fastReadMultiBlockExtended(byte flags, byte[] firstBlock, byte[] numberOfBlocks) {
		return send(FAST_READ_MULTIPLE_BLOCKS_EXT, flags, join(firstBlock, numberOfBlocks));
	}

	public byte[] getExtendedMultipleBlockSecurityStatus(byte flags, byte[] firstBlock, byte[] numberOfBlocks) {
		return send(GET_MULTIPLE_BLOCK_SECURITY_STATUS_EXT, flags, join(firstBlock, numberOfBlocks));
	}

	// ---- AFI, DSFID, system information

	public void writeAFI(byte flags, byte afi) {
		send(WRITE_AFI, flags, bytes(afi));
	}

	public void lockAFI(byte flags) {
		send(LOCK_AFI, flags, null);
	}

	public void writeDSFID(byte flags, byte dsfid) {
		send(WRITE_DSFID, flags, bytes(dsfid));
	}

	public void lockDSFID(byte flags) {
		send(LOCK_DSFID, flags, null);
	}

	/** GET SYSTEM INFO: info flags, UID (8), then DSFID (info flag 0x01) and AFI (0x02) ... */
	public byte[] getSystemInfo(byte flags) {
		return send(GET_SYSTEM_INFO, flags, null);
	}

	/** GET EXTENDED SYSTEM INFO with its parameter request field. */
	public byte[] getSystemInfoExtended(byte flags, byte[] parameters) {
		return send(GET_SYSTEM_INFO_EXT, flags, parameters);
	}

	public byte readDSFID(byte flags) {
		byte[] info = getSystemInfo(flags);
		if ((info[0] & 0x01) == 0) {
			throw new InvalidResponseLengthException("The tag reports no DSFID");
		}
		return info[9];
	}

	public byte readAFI(byte flags) {
		byte[] info = getSystemInfo(flags);
		if ((info[0] & 0x02) == 0) {
			throw new InvalidResponseLengthException("The tag reports no AFI");
		}
		return info[(info[0] & 0x01) != 0 ? 10 : 9];
	}

	/** GET NXP SYSTEM INFO: protection pointer, protection condition, lock bits, feature flags (4). */
	public byte[] getNXPSystemInfo(byte flags) {
		return send(GET_NXP_SYSTEM_INFO, flags, null);
	}

	public boolean isExtendedCommandsSupportEnabled(byte flags) {
		return (getNXPSystemInfo(flags)[3] & EXTENDED_COMMANDS_SUPPORTED) != 0;
	}

	public boolean isLockBlockCommandSupportEnabled(byte flags) {
		return (getNXPSystemInfo(flags)[3] & LOCK_BLOCK_COMMAND_SUPPORTED) != 0;
	}

	public boolean isExtendedCommandsSupportEnabledRegister(byte flags) {
		return (readConfiguration(flags, CONFIG_REGISTER, (byte) 0)[0] & EXTENDED_COMMANDS_SUPPORTED) != 0;
	}

	public boolean isLockBlockCommandSupportEnabledRegister(byte flags) {
		return (readConfiguration(flags, CONFIG_REGISTER, (byte) 0)[0] & LOCK_BLOCK_COMMAND_SUPPORTED) != 0;
	}

	public byte[] readSignature(byte flags) {
		return send(READ_SIGNATURE, flags, null);
	}

	// ---- configuration, SRAM, I2C

	/** READ CONFIG: the first register block and the number of blocks less one. */
	public byte[] readConfiguration(byte flags, byte blockAddress, byte numberOfBlocks) {
		return send(READ_CONFIG, flags, bytes(blockAddress, numberOfBlocks));
	}

	public void writeConfiguration(byte flags, byte blockAddress, byte[] data) {
		send(WRITE_CONFIG, flags, join(bytes(blockAddress), data));
	}

	public byte[] readSRAM(byte flags, byte blockAddress, byte numberOfBlocks) {
		return send(READ_SRAM, flags, bytes(blockAddress, numberOfBlocks));
	}

	public byte[] writeSRAM(byte flags, byte blockAddress, byte numberOfBlocks, byte[] data) {
		return send(WRITE_SRAM, flags, join(bytes(blockAddress, numberOfBlocks), data));
	}

	/** READ I2C (I2C master): the slave address and the number of bytes less one. */
	public byte[] readI2C(byte flags, byte address, byte length) {
		return send(READ_I2C, flags, bytes(address, length));
	}

	public void writeI2C(byte flags, byte address, byte length, byte[] data) {
		send(WRITE_I2C, flags, join(bytes(address, length), data));
	}

	public void pickRandomUID(byte flags) {
		send(PICK_RANDOM_ID, flags, null);
	}

	public byte[] parameterRequest(byte flags) {
		return send(PARAMETER_REQUEST, flags, null);
	}

	public void parameterSelect(byte flags, byte[] parameters) {
		send(PARAMETER_SELECT, flags, parameters);
	}

	// ---- EAS

	public void setEAS(byte flags) {
		send(SET_EAS, flags, null);
	}

	public void resetEAS(byte flags) {
		send(RESET_EAS, flags, null);
	}

	public void lockEAS(byte flags) {
		send(LOCK_EAS, flags, null);
	}

	/** EAS ALARM; with the option flag the EAS ID mask length and mask go out. */
	public byte[] setEASAlarm(byte flags, byte maskLength, byte[] mask) {
		return send(EAS_ALARM, flags, (flags & FLAG_OPTION) != 0 ? join(bytes(maskLength), mask) : null);
	}

	public void setPasswordProtectEASAFI(byte flags) {
		send(PASSWORD_PROTECT_EAS_AFI, flags, null);
	}

	public void writeEASId(byte flags, byte[] easId) {
		send(WRITE_EAS_ID, flags, easId);
	}

	public byte[] readEASId(byte flags) {
		return send(READ_EAS_ID, flags, null);
	}

	// ---- passwords, privacy, destroy

	public byte[] getRandomNumber(byte flags) {
		return send(GET_RANDOM_NUMBER, flags, null);
	}

	public void setPassword(byte flags, byte passwordId, byte[] password) {
		send(SET_PASSWORD, flags, join(bytes(passwordId), masked(flags, password)));
	}

	public void writePassword(byte flags, byte passwordId, byte[] password) {
		send(WRITE_PASSWORD, flags, join(bytes(passwordId), password));
	}

	public void lockPassword(byte flags, byte passwordId) {
		send(LOCK_PASSWORD, flags, bytes(passwordId));
	}

	public void lockPageProtectionCondition(byte flags, byte pageAddress) {
		send(LOCK_PAGE_PROTECTION_CONDITION, flags, bytes(pageAddress));
	}

	public void destroy(byte flags, byte[] password) {
		send(DESTROY, flags, masked(flags, password));
	}

	public void enablePrivacy(byte flags, byte[] password) {
		send(ENABLE_PRIVACY, flags, masked(flags, password));
	}

	public void enable64BitPasswordProtection(byte flags) {
		send(SIXTY_FOUR_BIT_PASSWORD_PROTECTION, flags, null);
	}

	// ---- AES authentication (ISO/IEC 29167-10 over ISO/IEC 15693)

	private byte[] challenge10() {
		byte[] challenge = new byte[10];
		random.nextBytes(challenge);
		return challenge;
	}

	private static byte[] aes(int mode, IKeyData keyData, byte[] block) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(mode, keyData.getKey());
			return cipher.doFinal(block);
		} catch (GeneralSecurityException e) {
			throw new SecurityException(e.getMessage());
		}
	}

	/** Checks a TAM1 answer: AES(C_TAM1 | TRnd (4) | IChallenge (10)); gives the plain block. */
	private static byte[] checkTam1(IKeyData keyData, byte[] answer, byte[] challenge) {
		if (answer == null || answer.length < 16) {
			throw new InvalidResponseLengthException("TAM1 answer too short");
		}
		byte[] plain = aes(Cipher.DECRYPT_MODE, keyData, Arrays.copyOfRange(answer, answer.length - 16, answer.length));
		int constant = ((plain[0] & 0xFF) << 8) | (plain[1] & 0xFF);
		if (constant != C_TAM1 || !Arrays.equals(Arrays.copyOfRange(plain, 6, 16), challenge)) {
			throw new SecurityException("Tag authentication failed");
		}
		return plain;
	}

	/** CHALLENGE: every tag in the field computes its TAM1 answer to a fresh challenge for READ BUFFER. */
	public void challenge(byte flags, byte keyNumber) {
		lastChallenge = challenge10();
		send(CHALLENGE, flags, join(bytes(CSI_AES, TAM1, keyNumber), lastChallenge));
	}

	/** READ BUFFER: the answer the tag computed to the last CHALLENGE, checked with the key. */
	public byte[] readBuffer(byte flags, IKeyData keyData) {
		if (lastChallenge == null) {
			throw new SecurityException("No challenge was sent");
		}
		return checkTam1(keyData, send(READ_BUFFER, flags, null), lastChallenge);
	}

	/** TAM1: the tag proves that it holds the key. */
	public void authenticateTAM(byte flags, IKeyData keyData, byte keyNumber) {
		byte[] challenge = challenge10();
		byte[] answer = send(AUTHENTICATE, flags, join(bytes(CSI_AES, TAM1, keyNumber), challenge));
		checkTam1(keyData, answer, challenge);
	}

	/**
	 * MAM: MAM1 sends a 10-byte interrogator challenge; the tag answers AES(C_MAM1 | its 10-byte
	 * challenge | the first 4 bytes of ours); MAM2 sends back AES-decrypt of (C_MAM2 | the other
	 * 6 bytes of our challenge | the tag's challenge's first 8 bytes).
	 */
	public void authenticateMAM(byte flags, IKeyData keyData, byte keyNumber) {
		byte[] challenge = challenge10();
		byte[] answer = send(AUTHENTICATE, flags, join(bytes(CSI_AES, MAM1, keyNumber), challenge));
		if (answer == null || answer.length < 16) {
			throw new InvalidResponseLengthException("MAM1 answer too short");
		}
		byte[] plain = aes(Cipher.DECRYPT_MODE, keyData, Arrays.copyOfRange(answer, answer.length - 16, answer.length));
		int constant = ((plain[0] & 0xFF) << 8) | (plain[1] & 0xFF);
		if (constant != C_MAM1 || !Arrays.equals(Arrays.copyOfRange(plain, 12, 16), Arrays.copyOfRange(challenge, 0, 4))) {
			throw new SecurityException("Tag authentication failed");
		}
		byte[] response = new byte[16];
		response[0] = (byte) (C_MAM2 >> 8);
		response[1] = (byte) C_MAM2;
		System.arraycopy(challenge, 4, response, 2, 6);
		System.arraycopy(plain, 2, response, 8, 8);
		send(AUTHENTICATE, flags, join(bytes(CSI_AES, MAM2), aes(Cipher.DECRYPT_MODE, keyData, response)));
	}
}
