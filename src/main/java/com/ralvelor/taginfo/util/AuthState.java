/*
 * Drives a card over IsoDep through an AES challenge-response authentication, then sends commands
 * protected by a truncated AES-CMAC. authenticate() exchanges random challenges using the
 * long-term key; on success it stores the transaction identifier, derives ENC and MAC session keys
 * and zeroes the command counter. transceive() either passes a command through plainly or wraps it
 * with mac_wrap and checks the reply with mac_unwrap, and both MAC steps depend on that shared
 * counter and identifier. selectApp() and disconnect() clear the authenticated state, so
 * authentication must follow any application selection. The link connects lazily on the first
 * send.
 */
package com.ralvelor.taginfo.util;

import android.nfc.tech.IsoDep;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.ArrayUtils;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class AuthState {
	private static final String TAG = "AuthState";
	/**
	 * Status bytes checked in the first authentication reply: 0x91 as SW1 and 0xAF as SW2.
	 */
	public static final byte RESP_VERSION_SW_1_OK = (byte) 0x91;
	public static final byte RESP_VERSION_SW_1_OK2 = (byte) 0x90;
	public static final byte RESP_ADDITIONAL_FRAME = (byte) 0xAF;

	/**
	 * transceive treats only MODE_PLAIN specially; any other value, MODE_FULL included, takes the
	 * MAC path.
	 */
	public static final byte MODE_PLAIN = 0;
	public static final byte MODE_MAC = 1;
	public static final byte MODE_FULL = 3;

	private boolean connected = false;

	public class ISOAuthenticationRequiredException extends Exception { }

	/**
	 * Set only by a fully verified authenticate(); cleared by disconnect, selectApp and any failed
	 * MAC exchange.
	 */
	public boolean authenticated = false;
	public byte[] rndA = new byte[16];
	/**
	 * Four-byte transaction identifier taken from the decrypted second authentication reply and
	 * mixed into every MAC input.
	 */
	public byte[] ssm_ti = new byte[]{0, 0, 0, 0};
	/**
	 * Reset to 0 on authentication and written low byte first into MAC inputs. As a short it wraps
	 * from 32767 to -32768 and is treated as exhausted at -1, which is 0xFFFF unsigned.
	 */
	public short ssm_cmd_ctr = 0;
	public byte[] sv1 = new byte[32];
	public byte[] sv2 = new byte[32];
	public byte[] SSMKSesAuthENC = new byte[16];
	public byte[] SSMKSesAuthMAC = new byte[16];

	private IsoDep isoDep;
	private SecureRandom prng;
	private byte[] key;
	private byte keyNo;

	/**
	 * All-zero IV used for every CBC step of authentication.
	 */
	public static final byte[] zeroInitVector = new byte[]{
			0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00,
	};

	/**
	 * Any failure from IsoDep.connect surfaces as an IOException, and connected is set only on
	 * success.
	 */
	public void connect() throws IOException {
		try {
			isoDep.connect();
		} catch (Exception ex) {
			Log.e(TAG, "Error during connect", ex);
			throw new IOException("IsoDep connect failed");
		}
		connected = true;
	}

	public void disconnect() {
		Utilities.closeLazy(isoDep);
		connected = false;
		authenticated = false;
	}

	/**
	 * Connects on first use, so callers need not call connect; failures are logged and rethrown
	 * unchanged.
	 */
	private byte[] wrap_tx(byte[] cmd) throws IOException {
		if (!connected) {
			connect();
		}

		byte[] answer;
		Log.d(TAG, "=Sending: " + Utilities.dumpBytes(cmd));
		try {
			answer = isoDep.transceive(cmd);
			Log.d(TAG, "=Received: " + Utilities.dumpBytes(answer));
		} catch (Exception ex) {
			Log.e(TAG, "=Error receiving data", ex);
			throw ex;
		}
		return answer;
	}

	public AuthState(byte[] key, byte keyNo, IsoDep isoDep, SecureRandom prng) {
		this.key = key;
		this.keyNo = keyNo;
		this.isoDep = isoDep;
		this.prng = prng;
	}

	public AuthState(byte[] key, byte keyNo, IsoDep isoDep) {
		this(key, keyNo, isoDep, new SecureRandom());
	}

	public byte[] transceive(byte[] cmd, byte mode) throws IOException, ISOAuthenticationRequiredException {
		byte[] ret, tmp;

		// Once the counter reaches -1, no command is sent until authenticate() resets it.
		if (this.authenticated && this.ssm_cmd_ctr == -1) {
			// Counter overflow, forced re-auth
			throw new ISOAuthenticationRequiredException();
		}

		if (mode == MODE_PLAIN) {
			ret = wrap_tx(cmd);
			if (this.authenticated) {
				// Plain commands sent during a session still advance the counter, so the next MAC
				// input uses the incremented value.
				this.ssm_cmd_ctr++;
			}
			return ret;
		}

		// only MAC is implemented for now
		if (!this.authenticated) {
			throw new ISOAuthenticationRequiredException();
		}

		tmp = mac_wrap(cmd);
		ret = wrap_tx(tmp);

		// A reply is accepted only if its last byte (SW2) is 0. The counter is incremented before
		// unwrapping because the reply MAC is checked against the post-increment value.
		if (ret != null && ret.length >= 2 && ret[ret.length-1] == 0) {
			this.ssm_cmd_ctr++;
			tmp = mac_unwrap(ret);
			if (tmp != null) {
				return tmp;
			} else {
				// MAC error, abort even before sending a new command!
				this.authenticated = false;
				throw new IOException("MAC error");
			}
		}

		// Any other reply drops the session, so later MAC commands throw until authenticate()
		// succeeds again.
		Log.e(TAG, "Error transmitting data, resetting authentication: " + Utilities.dumpBytes(ret));
		this.authenticated = false;
		throw new IOException("Authentication error");
	}

	/**
	 * Splits resp as data, 8-byte MAC, SW1 SW2 and recomputes the MAC over SW2, the counter (low
	 * byte first), ssm_ti and the data with the session MAC key. On a match it returns data
	 * followed by the status bytes, or only the status bytes for a 10-byte reply, where data is
	 * null. On a mismatch it returns null.
	 */
	public byte[] mac_unwrap(byte[] resp) {
		byte[] mic, data, sw12, mac;

		if (resp.length > 10) {
			data = ArrayUtils.subarray(resp, 0, resp.length - 10);
		} else {
			data = null;
		}
		mac = ArrayUtils.subarray(resp, resp.length - 10, resp.length - 2);

		sw12 = ArrayUtils.subarray(resp, resp.length - 2, resp.length);

		// resp.length - 3 equals 7 prefix bytes plus the data length: a 14-byte reply has 4 data
		// bytes and an 11-byte MAC input.
		mic = new byte[resp.length - 3];
		mic[0] = sw12[1];
		mic[1] = (byte) (this.ssm_cmd_ctr & 0xff);
		mic[2] = (byte) ((this.ssm_cmd_ctr >> 8) & 0xff);
		System.arraycopy(this.ssm_ti, 0, mic, 3, 4);

		if (resp.length > 10) {
			System.arraycopy(data, 0, mic, 7, data.length);
		}

		byte[] calcd = do_cmac(this.SSMKSesAuthMAC, mic, true);
		Log.d(TAG, String.format("Comparing MAC on reply, have `%s` want `%s`", Utilities.dumpBytes(mac), Utilities.dumpBytes(calcd)));

		if (!Arrays.equals(mac, calcd)) {
			return null;
		} else {
			return ArrayUtils.addAll(data, sw12);
		}
	}

	/**
	 * Expects 5 header bytes whose fifth is the data length, followed by that many data bytes. The
	 * MAC input is INS, the counter low byte first, ssm_ti and the data. The result is header,
	 * data, 8-byte MAC and a trailing 0, with the length byte raised by 8. For 3 data bytes and
	 * counter 0x0102, the input starts INS, 0x02, 0x01, and the output is 17 bytes with byte 4 set
	 * to 11.
	 */
	public byte[] mac_wrap(byte[] data) {
		byte[] header, mic, edata, ret, mac;
		int dataLen = data[4];

		header = ArrayUtils.subarray(data, 0, 5);
		if (dataLen != 0) {
			edata = ArrayUtils.subarray(data, 5, 5 + dataLen);
		} else {
			// no attached data
			edata = null;
		}

		mic = new byte[dataLen + 7];
		mic[0] = data[1];
		mic[1] = (byte) (this.ssm_cmd_ctr & 0xff);
		mic[2] = (byte) ((this.ssm_cmd_ctr >> 8) & 0xff);
		System.arraycopy(this.ssm_ti, 0, mic, 3, 4);
		if (dataLen > 0) {
			System.arraycopy(edata, 0, mic, 7, dataLen);
		}

		Log.d(TAG, "Calculating MAC over data: " + Utilities.dumpBytes(mic));

		mac = do_cmac(this.SSMKSesAuthMAC, mic, true);

		ret = new byte[header.length + dataLen + mac.length + 1];
		System.arraycopy(header, 0, ret, 0, header.length);
		if (dataLen > 0) {
			System.arraycopy(edata, 0, ret, header.length, dataLen);
		}
		System.arraycopy(mac, 0, ret, header.length + dataLen, mac.length);
		ret[ret.length - 1] = 0;

		ret[4] = (byte) (dataLen + mac.length);

		return ret;
	}

	/**
	 * One-shot AES-CBC without padding, so data must be a multiple of 16 bytes; enc is a Cipher
	 * mode constant.
	 */
	public static byte[] cryptAes(byte[] data, int enc, byte[] key, byte[] iv) throws GeneralSecurityException {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(enc, skeySpec, new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	/**
	 * AES-CBC with ISO 7816-4 padding through Bouncy Castle. Any null argument returns null, and
	 * only Cipher.ENCRYPT_MODE selects encryption.
	 */
	public static byte[] cryptAesPadded(byte[] data, int enc, byte[] key, byte[] iv) throws InvalidCipherTextException {
		if (data == null || key == null || iv == null) {
			return null;
		}

		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()),
				new ISO7816d4Padding());
		boolean encrypt = enc == Cipher.ENCRYPT_MODE;
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));
		int blocksize = cipher.getBlockSize();
		byte[][] dataChunks = Utilities.arraySplit(data, cipher.getBlockSize());

		// The buffer is one block larger than the chunks, or two blocks larger when encrypting a
		// full final chunk: encrypting 32 bytes gives 2 chunks and a 64-byte buffer.
		int outlen = dataChunks.length * blocksize;
		if (dataChunks[dataChunks.length-1].length == blocksize && encrypt) {
			outlen += blocksize * 2;
		} else {
			outlen += blocksize;
		}
		byte[] output = new byte[outlen];
		Log.d(TAG, String.format("Input size %d, output size %d with %d input blocks", data.length, outlen, dataChunks.length));

		// Process all of the chunks
		for (int i=0; i < dataChunks.length; i++) {
			cipher.processBytes(dataChunks[i], 0, dataChunks[i].length, output, i*blocksize);
		}
		// Process final one, this includes padding
		int finalLen = cipher.doFinal(output, dataChunks.length*blocksize);

		// Drop the first output block
		return ArrayUtils.subarray(output, blocksize, dataChunks.length*blocksize + finalLen);
	}

	/**
	 * Sends an ISO select that uses the two bytes of appCode as the file identifier. Anything but
	 * an exact 90 00 reply disconnects and throws; success clears authenticated, so MAC commands
	 * need a fresh authenticate().
	 */
	public void selectApp(byte[] appCode) throws IOException {
		byte[] selectApp = new byte[]{0x0, (byte) 0xA4, 0x0, 0x0, 0x2, appCode[0], appCode[1]};

		byte[] ans = null;
		try {
			ans = transceive(selectApp, AuthState.MODE_PLAIN);
		} catch (ISOAuthenticationRequiredException ex) {
			Log.e(TAG, "This should be unreachable", ex);
		}

		if (ans == null || ans.length != 2 || ans[0] != (byte) 0x90 || ans[1] != (byte) 0x00) {
			Log.e("ntag4xx", "ISOSelectFile reply for app selection failed with: " + Utilities.dumpBytes(ans));
			disconnect();
			throw new IOException("SelectApp failed");
		}
		this.authenticated = false;
	}

	/**
	 * Runs the two-step exchange and returns whether it fully succeeded. Every failure, exceptions
	 * included, is logged and yields false with authenticated cleared.
	 */
	public boolean authenticate() {
		this.authenticated = false;

		byte[] tx2;
		// A fresh 16-byte rndA on each attempt; its shifted form must come back in the second
		// reply.
		this.prng.nextBytes(this.rndA);
		// Only the low six bits of the key number are sent.
		byte[] aes_start = new byte[]{(byte) 0x90, (byte) 0x71, (byte) 0x0, (byte) 0x0, (byte) 0x2, (byte) (this.keyNo & 0x3f), (byte) 0x0, (byte) 0x0};

		try {
			byte[] resp_p1 = wrap_tx(aes_start);
			int fulllen = resp_p1.length;

			// The first reply must be 16 encrypted bytes followed by 0x91 0xAF; any deviation ends
			// the attempt.
			if (resp_p1[fulllen - 2] != RESP_VERSION_SW_1_OK) {
				// ISO error!
				Log.e(TAG, "Response ISO header missing: " + Utilities.dumpBytes(resp_p1));
			} else if (resp_p1[fulllen - 1] != RESP_ADDITIONAL_FRAME) {
				// ISO error!
				Log.e(TAG, "Response ISO error: " + Utilities.dumpBytes(resp_p1));
			} else if (fulllen != 18) {
			/* Unexpected response length, abort! */
				Log.e(TAG, "Response length invalid: " + Utilities.dumpBytes(resp_p1));
			} else {
				byte[] d1rndB = Arrays.copyOfRange(resp_p1, 0, 16);
				// The card's challenge is decrypted with the long-term key, passed through
				// arrayShiftLeft and appended to rndA. The 32-byte result is encrypted and sent in
				// a frame with length byte 0x20 and a trailing 0.
				byte[] rndB = cryptAes(d1rndB, Cipher.DECRYPT_MODE, this.key, zeroInitVector);
				byte[] rotRndB = Utilities.arrayShiftLeft(rndB);

				byte[] rndAplusRotRndB = ArrayUtils.addAll(this.rndA, rotRndB);
				/* EC(KPICCKey,[RndA ||RndB'])*/
				byte[] C = cryptAes(rndAplusRotRndB, Cipher.ENCRYPT_MODE, this.key, zeroInitVector);

				tx2 = new byte[5 + 32 + 1];
				tx2[0] = (byte) 0x90;
				tx2[1] = (byte) 0xAF;
				tx2[2] = (byte) 0x0;
				tx2[3] = (byte) 0x0;
				tx2[4] = (byte) 0x20;
				System.arraycopy(C, 0, tx2, 5, 32);
				tx2[37] = 0x00;

				resp_p1 = wrap_tx(tx2);
				// The second reply must be 34 bytes. After decryption, bytes 0..3 become ssm_ti
				// and bytes 4..19 must equal arrayShiftLeft(rndA).
				if (resp_p1.length != 34) {
					Log.e(TAG, "Response length invalid: " + Utilities.dumpBytes(resp_p1));
				} else {
					byte[] encTI_RND_AuthCap = Arrays.copyOfRange(resp_p1, 0, 32);
					byte[] decTI_RND_AuthCap = cryptAes(encTI_RND_AuthCap, Cipher.DECRYPT_MODE, this.key, zeroInitVector);
					Log.d(TAG, "Decrypted capabilities: " +  Utilities.dumpBytes(decTI_RND_AuthCap));

					System.arraycopy(decTI_RND_AuthCap, 0, this.ssm_ti, 0, 4);

					byte[] rotRndA = Arrays.copyOfRange(decTI_RND_AuthCap, 4, 20);
					byte[] shRndA = Utilities.arrayShiftLeft(this.rndA);
					if (!Arrays.equals(rotRndA, shRndA)) {
						/* Tag rndA' != my rndA' -> auth failed */
						Log.e(TAG, "rndA' returned by PICC does not match local rndA'!");
					} else {
						/* session key = {rndA[15..14] . (rndA[13..8] xor rndB[15..10]) . rndB[9..0] . rndA[7..0]} */
						byte[] ssm_skey_data;

						byte[] rndaRev = Utilities.arrayReverse(this.rndA);
						byte[] rndbRev = Utilities.arrayReverse(rndB);

						// Following the index notes, each 32-byte vector is a 6-byte header, then
						// a[0], a[1], a[2..7] xor b[0..5], b[6..15] and a[8..15]. sv1 and sv2
						// differ only in their first two header bytes.
						ssm_skey_data = new byte[]{
								// header
								/* Enc */
								(byte) 0xA5, (byte) 0x5A, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x80,
								rndaRev[15] /* a[0] */, rndaRev[14], // i[0-1]
								(byte) (rndaRev[13] ^ rndbRev[15] /* a[0]^b[0] */),
								(byte) (rndaRev[12] ^ rndbRev[14] /* a[1]^b[1] */),
								(byte) (rndaRev[11] ^ rndbRev[13] /* a[2]^b[2] */),
								(byte) (rndaRev[10] ^ rndbRev[12] /* a[3]^b[3] */), // i[2-5]
								(byte) (rndaRev[9] ^ rndbRev[11]), (byte) (rndaRev[8] ^ rndbRev[10]), // i[6-7]
								// b
								rndbRev[9], rndbRev[8], rndbRev[7],
								rndbRev[6], rndbRev[5], rndbRev[4],
								rndbRev[3], rndbRev[2], rndbRev[1],
								rndbRev[0], // i[8-17]
								// a leftover
								rndaRev[7], rndaRev[6], rndaRev[5],
								rndaRev[4], rndaRev[3], rndaRev[2],
								rndaRev[1], rndaRev[0], // i[18-25]
						};
						this.sv1 = ssm_skey_data;
						ssm_skey_data = new byte[]{
								// header
								/* MAC */
								(byte) 0x5A, (byte) 0xA5, (byte) 0x00, (byte) 0x01, (byte) 0x00, (byte) 0x80,
								rndaRev[15] /* a[0] */, rndaRev[14], // i[0-1]
								(byte) (rndaRev[13] ^ rndbRev[15] /* a[0]^b[0] */),
								(byte) (rndaRev[12] ^ rndbRev[14] /* a[1]^b[1] */),
								(byte) (rndaRev[11] ^ rndbRev[13] /* a[2]^b[2] */),
								(byte) (rndaRev[10] ^ rndbRev[12] /* a[3]^b[3] */), // i[2-5]
								(byte) (rndaRev[9] ^ rndbRev[11]), (byte) (rndaRev[8] ^ rndbRev[10]), // i[6-7]
								// b
								rndbRev[9], rndbRev[8], rndbRev[7],
								rndbRev[6], rndbRev[5], rndbRev[4],
								rndbRev[3], rndbRev[2], rndbRev[1],
								rndbRev[0], // i[8-17]
								// a leftover
								rndaRev[7], rndaRev[6], rndaRev[5],
								rndaRev[4], rndaRev[3], rndaRev[2],
								rndaRev[1], rndaRev[0], // i[18-25]
						};
						this.sv2 = ssm_skey_data;

						// Untruncated CMACs of sv1 and sv2 under the long-term key become the
						// 16-byte ENC and MAC session keys.
						this.SSMKSesAuthENC = do_cmac(this.key, this.sv1, false);
						this.SSMKSesAuthMAC = do_cmac(key, this.sv2, false);

						this.authenticated = true;
						this.ssm_cmd_ctr = 0;

						Log.d(TAG, "Auth succeeded");
					}
				}
			}
		} catch(Exception ex) {
			Log.e(TAG, "Error during AES auth", ex);
		}

		return this.authenticated;
	}

	/**
	 * AES-CMAC of data under key. With truncate set, only the 8 odd-indexed bytes 1, 3, ..., 15 of
	 * the 16-byte tag are kept, which is the form mac_wrap and mac_unwrap use.
	 */
	private byte[] do_cmac(byte[] key, byte[] data, boolean truncate) {
		byte[] ret = null, ret2, ret1;

		AESEngine engine = new AESEngine();
		CMac cmac = new CMac(engine);
		cmac.init(new KeyParameter(key));
		ret2 = new byte[16];
		cmac.update(data, 0, data.length);
		cmac.doFinal(ret2, 0);

		ret1 = ret2;

		if (truncate == true) {
			ret = new byte[]{ret1[1], ret1[3], ret1[5], ret1[7], ret1[9], ret1[11], ret1[13], ret1[15]};
		} else {
			ret = ret1;
		}

		return ret;
	}
}
