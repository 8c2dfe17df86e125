/*
 * Does the block cipher work for the AES and DESede subclasses, which fix the algorithm, the block
 * size and the key widening through keyBytes. encrypt and decrypt use the mode given at
 * construction. getNISTCMAC makes its own ECB pass for the subkeys, derives them with shiftLeft,
 * pads with addPadding and chains the message through run in CBC. Input must already fill whole
 * blocks, because no cipher padding is added.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.exceptions.SecurityException;
import com.ralvelor.nfclib.interfaces.ICrypto.CryptAlgoMode;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A block cipher in ECB or CBC mode (no padding), with CMAC and ISO/IEC 9797-1 padding.
 * AesCryptogram and TripleDesCryptogram choose the cipher.
 */
abstract class BlockCryptogram implements ICryptoGram {

	/** Key bytes held as a javax.crypto key. */
	static final class KeyData implements IKeyData {
		private final Key key;

		KeyData(Key key) {
			this.key = key;
		}

		@Override
		public Key getKey() {
			return key;
		}
	}

	private final String algorithm;
	private final int blockSize;
	private final CryptAlgoMode mode;
	private final Provider provider;
	final IUtility utility;

	BlockCryptogram(String algorithm, int blockSize, CryptAlgoMode mode, IUtility utility, Provider provider) {
		this.algorithm = algorithm;
		this.blockSize = blockSize;
		this.mode = mode;
		this.utility = utility;
		this.provider = provider;
	}

	/** Key bytes as this cipher takes them. */
	abstract byte[] keyBytes(byte[] key);

	@Override
	public IKeyData getKeyInfo(byte[] key) {
		return new KeyData(new SecretKeySpec(keyBytes(key), algorithm));
	}

	@Override
	public int getBlockSize() {
		return blockSize;
	}

	@Override
	public byte[] encrypt(IKeyData key, byte[] iv, byte[] data) {
		return run(Cipher.ENCRYPT_MODE, mode, key, iv, data);
	}

	@Override
	public byte[] decrypt(IKeyData key, byte[] iv, byte[] data) {
		return run(Cipher.DECRYPT_MODE, mode, key, iv, data);
	}

	private byte[] run(int opMode, CryptAlgoMode algoMode, IKeyData key, byte[] iv, byte[] data) {
		try {
			// NoPadding makes doFinal reject input that is not a whole number of blocks. That
			// error, and any other GeneralSecurityException such as a bad key, comes back as the
			// library's SecurityException carrying only the message.
			String transformation = algorithm + (algoMode == CryptAlgoMode.CBC ? "/CBC/NoPadding" : "/ECB/NoPadding");
			Cipher cipher = provider == null ? Cipher.getInstance(transformation)
					: Cipher.getInstance(transformation, provider);
			if (algoMode == CryptAlgoMode.CBC) {
				// A null IV means an all-zero block of the cipher's size; in ECB no IV is given at
				// all.
				cipher.init(opMode, key.getKey(), new IvParameterSpec(iv == null ? new byte[blockSize] : iv));
			} else {
				cipher.init(opMode, key.getKey());
			}
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new SecurityException(e.getMessage());
		}
	}

	@Override
	public byte[] getCMAC(IKeyData key, byte[] data) {
		return getCMAC(key, data, new byte[blockSize]);
	}

	@Override
	public byte[] getCMAC(IKeyData key, byte[] data, byte[] iv) {
		return getNISTCMAC(key, data, iv);
	}

	@Override
	public byte[] getNISTCMAC(IKeyData key, byte[] data, byte[] iv) {
		// L is the encryption of an all-zero block under the key, and K1 and K2 are L doubled once
		// and twice.
		byte[] l = run(Cipher.ENCRYPT_MODE, CryptAlgoMode.ECB, key, null, new byte[blockSize]);
		byte[] k1 = shiftLeft(l);
		byte[] k2 = shiftLeft(k1);
		byte[] last;
		// Empty data counts as one block. With 20 bytes and 16-byte blocks, (20 + 15) / 16 = 2
		// blocks, and the last one holds bytes 16 to 19.
		int blocks = data.length == 0 ? 1 : (data.length + blockSize - 1) / blockSize;
		// A complete last block is xored with K1. A partial or empty last block is padded with
		// 0x80 and then zeros to a full block, and xored with K2.
		if (data.length > 0 && data.length % blockSize == 0) {
			last = utility.xor(Arrays.copyOfRange(data, data.length - blockSize, data.length), k1);
		} else {
			byte[] padded = addPadding(Arrays.copyOfRange(data, (blocks - 1) * blockSize, data.length),
					PaddingMethod.METHOD2, 1);
			last = utility.xor(padded, k2);
		}
		byte[] message = utility.append(Arrays.copyOfRange(data, 0, (blocks - 1) * blockSize), last);
		// The caller's IV starts the CBC chain, with null meaning zeros; only the last cipher
		// block is kept as the MAC.
		byte[] chained = run(Cipher.ENCRYPT_MODE, CryptAlgoMode.CBC, key, iv == null ? new byte[blockSize] : iv,
				message);
		return Arrays.copyOfRange(chained, chained.length - blockSize, chained.length);
	}

	/** Doubling in GF(2^b) for the CMAC subkeys. */
	private byte[] shiftLeft(byte[] in) {
		// Shifts the whole block left by one bit, each byte taking in the top bit of the next
		// byte, so 0x81 0xC0 becomes 0x03 0x80. When the top bit dropped from the first byte was
		// set, the last byte is xored with 0x87 for 16-byte blocks or 0x1B for 8-byte blocks.
		byte[] out = new byte[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = (byte) (in[i] << 1);
			if (i + 1 < in.length && (in[i + 1] & 0x80) != 0) {
				out[i] |= 1;
			}
		}
		if ((in[0] & 0x80) != 0) {
			out[in.length - 1] ^= (byte) (blockSize == 16 ? 0x87 : 0x1B);
		}
		return out;
	}

	@Override
	public byte[] addPadding(byte[] data, PaddingMethod method, int forceBlock) {
		// A full-block input is returned as the same array unless forceBlock is 1. Otherwise the
		// length rounds up to the next block, so 16 bytes with forceBlock 1 become 32 and 5 bytes
		// become 16. METHOD2 puts 0x80 in the first added byte, and any other method leaves only
		// zeros.
		if (data.length % blockSize == 0 && forceBlock != 1) {
			return data;
		}
		int length = (data.length / blockSize + 1) * blockSize;
		byte[] padded = Arrays.copyOf(data, length);
		if (method == PaddingMethod.METHOD2) {
			padded[data.length] = (byte) 0x80;
		}
		return padded;
	}
}
