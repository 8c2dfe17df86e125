/*
 * Runs AES with 16-byte blocks through BlockCryptogram and passes key bytes to the cipher
 * unchanged; a null provider leaves the choice of implementation to JCE.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.ICrypto.CryptAlgoMode;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.security.Provider;

/**
 * AES-128 cryptogram.
 */
public class AesCryptogram extends BlockCryptogram {

	public AesCryptogram(CryptAlgoMode mode, IUtility utility) {
		this(mode, utility, null);
	}

	public AesCryptogram(CryptAlgoMode mode, IUtility utility, Provider provider) {
		super("AES", 16, mode, utility, provider);
	}

	@Override
	byte[] keyBytes(byte[] key) {
		return key;
	}
}
