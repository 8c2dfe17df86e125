/*
 * Runs DESede with 8-byte blocks through BlockCryptogram and widens the shorter key lengths to the
 * 24 bytes DESede takes.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.ICrypto.CryptAlgoMode;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.security.Provider;
import java.util.Arrays;

/**
 * DES / two-key 3DES / three-key 3DES cryptogram (8, 16 or 24 key bytes), run as DESede.
 */
public class TripleDesCryptogram extends BlockCryptogram {

	public TripleDesCryptogram(CryptAlgoMode mode, IUtility utility) {
		this(mode, utility, null);
	}

	public TripleDesCryptogram(CryptAlgoMode mode, IUtility utility, Provider provider) {
		super("DESede", 8, mode, utility, provider);
	}

	@Override
	byte[] keyBytes(byte[] key) {
		// An 8-byte key K becomes K K K, which acts as single DES. A 16-byte key K1 K2 becomes K1
		// K2 K1, so bytes 00..0F become 00..0F followed by 00..07. Any other length passes
		// unchanged.
		if (key.length == 8) {
			return utility.append(new byte[][] { key, key, key });
		}
		if (key.length == 16) {
			return utility.append(new byte[][] { key, Arrays.copyOf(key, 8) });
		}
		return key;
	}
}
