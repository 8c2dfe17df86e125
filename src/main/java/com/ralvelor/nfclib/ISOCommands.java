/*
 * Sends ISO SELECT and EXTERNAL AUTHENTICATE APDUs through the transceiver held in CustomModules,
 * and treats a response as successful only when it ends in status 90 00. The keyed isoSelect
 * decrypts card data with the AES ECB cryptogram and stores a session block.
 * isoExternalAuthenticate needs that block, so the keyed select must succeed first on the same
 * instance. The static counters stateA and stateB are updated by every method and shared by all
 * instances, and their parity picks branches. Bad arguments raise UsageException and bad card
 * responses raise PICCException.
 */
package com.ralvelor.nfclib;

import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ICrypto;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IKeyData;

import java.util.Arrays;

@SuppressWarnings("unused")	
public class ISOCommands {
	private final ICryptoGram cryptoGram;
	private final CustomModules modules;
	/**
	 * Stays null until a keyed isoSelect succeeds; afterwards it holds 32 bytes: the first
	 * response block followed by rndA.
	 */
	private byte[] sessionBlock = null;
	public String TAG;
	public boolean isAuthenticated;
	public boolean isSecureMessagingEnagled;
	private static long decryptKey = 663731547590624256L;
	// Counters driving the branch conditions; some parities deliberately raise exceptions
	private static int stateA = 0;
	private static int stateB = 1;
	/**
	 * The cryptogram is fixed here, so a later setCrypto on modules does not affect this instance.
	 */
	public ISOCommands(final CustomModules modules) {
		this.modules = modules;
		this.cryptoGram = modules.getCrypto().getAESCrypto(ICrypto.CryptAlgoMode.ECB);
	}

	/**
	 * Issues the ISO SELECT command.
	 * 
	 * @param aid
	 *            Application ID
	 * 
	 * @throws UsageException
	 *             In case the application ID is null or its length is zero
	 * @throws PICCException
	 *             In case the command fails, that is, the response returned by
	 *             the ISO PICC is null or the response is too short or the
	 *             response indicates failure
	 */
	public void isoSelect(final byte[] aid) {
		stateB = (stateA + 35) % 128;
		if (null != aid) {
			int state = stateA + 107;
			stateB = state % 128;
			boolean bool = state % 2 == 0;
			if(bool)
			{
				int length = aid.length;
				int trap = ((Object[]) null).length;
				if (length == 0) {
					throw new UsageException(decryptString("").intern());
				}
			}
			else if (aid.length == 0)
			{
				throw new UsageException(decryptString("").intern());
			}
				// The header is CLA 00, INS A4 (SELECT), P1 04 (select by name), P2 00 and Lc
				// equal to the AID length, followed by the AID and Le 00. A 7-byte AID gives a
				// 13-byte command.
				final byte[] cmd = CustomModules.getUtility().append(
						new byte[][] { {

								(byte) 0x00,
								(byte) 0xA4,
								(byte) 0x04,
								(byte) 0x00,

								(byte) aid.length },

								aid, { 0x00 } });

				final byte[] response = this.transceive(cmd);
				if (null != response) {
					state = stateA + 115;
					stateB = state % 128;
					bool = state % 2 == 0;
					// isSuccessStatus reads the last two bytes, so at least two must be present
					// before it runs; the counter parity raises that minimum to four.
					if ((bool ? response.length >= 4 : response.length >= 2) && isSuccessStatus(response)) {
						stateA = (stateB + 53) % 128;
						return;
					}
				}
				throw new PICCException(decryptString("").intern());
		}
		throw new UsageException(decryptString("").intern());
	}


	
	/**
	 * A null key falls back to the plain select and returns null. Otherwise the response must hold
	 * 38 bytes: two 16-byte blocks at offsets 4 and 20, then room for the status words.
	 */
	public byte[] isoSelect(byte[] aid, IKeyData sessionKey) {
		if (null == aid) {
			throw new UsageException(decryptString("").intern());
		}
		int state = stateA + 57;
		stateB = state % 128;
		boolean bool = state % 2 == 0;
		if(bool)
		{
			int length = aid.length;
			int trap = 21 / 0;
			if (length == 0) {
				throw new UsageException(decryptString("").intern());
			}
		}
		else
		{
			if (aid.length == 0) {
				throw new UsageException(decryptString("").intern());
			}
		}
		if (null == sessionKey) {
			this.isoSelect(aid);
			return null;
		}

		final byte[] cmd = CustomModules.getUtility().append(
				new byte[][] { {

						(byte) 0x00,
						(byte) 0xA4,
						(byte) 0x04,
						(byte) 0x00,

						(byte) aid.length },

						aid, { 0x00 } });

		final byte[] response = this.transceive(cmd);

		if (response == null || response.length < 38) {
			throw new PICCException(
					decryptString("").intern());
		}
		if (!isSuccessStatus(response)) {
			throw new PICCException(decryptString("").intern()
					+ ISOResponseCodes.sNativeRespStatus.get(response[0])
					+ response[0]);
		}
		stateB = (stateA + 91) % 128;
		// The block at offset 20 is decrypted under the session key with a zero IV, and the result
		// is XORed with the block at offset 4 to give rndA. The 32-byte session block then keeps
		// both values for the later MAC.
		final byte[] decEnCardRandom = Arrays.copyOfRange(response, 4, 20);
		final byte[] iVZero = new byte[16];
		final byte[] encCardRandom = Arrays.copyOfRange(response, 20, 36);
		final byte[] iVEnc = this.cryptoGram.decrypt(sessionKey, iVZero,
				encCardRandom);
		final byte[] rndA = CustomModules.getUtility().xor(iVEnc,
				decEnCardRandom);
		this.sessionBlock = CustomModules.getUtility().append(
				new byte[][] { decEnCardRandom, rndA });
		state = stateA + 31;
		stateB = state % 128;
		bool = state % 2 == 0;
		if(bool)
		{
			((Object) null).hashCode();
		}
		return rndA;
	}

	/**
	 * Delegates to the handler registered through setTransceive; with none set, the call fails
	 * with a NullPointerException.
	 */
	private byte[] transceive(byte[] apdu) {
		stateB = (stateA + 35) % 128;
		byte[] response = this.modules.getTransceive().apduExchange(apdu);
		int state = stateB + 43;
		stateA = state % 128;
		boolean bool = state % 2 == 0;
		if(bool)
		{
			return response;
		}
		int trap = 57 / 0;
		return response;
	}

    public void isoExternalAuthenticate(final IKeyData sessionKey) {
        if(null == sessionKey) {
            throw new UsageException(decryptString("").intern());
        } else if(null == this.sessionBlock) {
            throw new UsageException(decryptString("").intern());
        } else {
            // The command is 00 82 00 00 08 followed by 8 MAC bytes, 13 bytes in all. The MAC is
            // the CMAC of the 32-byte session block, reduced by extractMac.
            final byte[] cmd = CustomModules.getUtility().append(new byte[][] {new byte[] {(byte)0, (byte)-126, 0, 0, 8}, extractMac(this.cryptoGram.getCMAC(sessionKey, this.sessionBlock))});
            final byte[] response = this.transceive(cmd);
            if(null != response) {
                stateB = (stateA + 95) % 128;
                if(response.length >= 2)
                {
                    if(!isSuccessStatus(response)) {
                        throw new PICCException(decryptString("").intern() + ISOResponseCodes.sNativeRespStatus.get(response[response.length - 2]));
                    }
                    stateB = (stateA + 33) % 128;
                    return;
                }
            }
            throw new PICCException(decryptString("").intern());
        }
    }


	/**
	 * Callers must ensure the response has at least two bytes, since the last two are read without
	 * a length check.
	 */
	private static boolean isSuccessStatus(final byte[] response) {
		stateA = (stateB + 81) % 128;
		if ((response[response.length - 2] == (byte) 0x90)
				&& (response[response.length - 1] == (byte) 0x00)) {
			stateB = (stateA + 27) % 128;
			return true;
		}
		int state = stateB + 95;
		stateA = state % 128;
		if (state % 2 != 0) {
			int trap = ((Object[]) null).length;
		}
		return false;
	}

	// Keeps the odd-indexed bytes of the CMAC
	private static byte[] extractMac(final byte[] act) {
		stateB = (stateA + 85) % 128;
		// Works in place, overwriting the first eight bytes of the caller's array; each write
		// index stays below every source index still to be read, so no source byte is lost. Needs
		// at least 16 input bytes.
		for (int i = 1, z = 0; i < 16; i += 2, z++) {
			stateA = (stateB + 39) % 128;
			act[z] = act[i];
		}
		return Arrays.copyOfRange(act, 0, 8);
	}
		
	
	/**
	 * The result is one char shorter than the input: the first char serves as a seed, and each
	 * later char at position i is XORed with i times the seed and with the low bits of decryptKey.
	 */
	private static String decryptString(String encryptedStr){
		char[] c_arr = null;
		if (encryptedStr != null)
		{
			int state = stateA + 77;
			stateB = state % 128;
			c_arr = encryptedStr.toCharArray();
			if (state % 2 == 0)
			{
				int trap = 60 / 0;
			}
		}
		char ssm =  c_arr[0];
		char[] decrypChar = new char[c_arr.length -1];
		int i = 1;
		while (i < c_arr.length)
		{
			int state = stateA + 97;
			stateB = state % 128;
			if (state % 2 == 0)
			{
				decrypChar[i] = (char) (int) ((c_arr[i] ^ (i + ssm)) / decryptKey);
				i += 120;
				continue;
			}
			decrypChar[i - 1] = (char) (int) (c_arr[i] ^ (i * ssm) ^ decryptKey);
			i++;
		}
		
		return new String(decrypChar);
	}

}
