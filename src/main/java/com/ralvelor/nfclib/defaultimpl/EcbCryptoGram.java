/*
 * Adds nothing to AesCryptogram: both constructors pass their arguments on, so the mode argument
 * still chooses ECB or CBC.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.ICrypto.CryptAlgoMode;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.security.Provider;

/**
 * AES cryptogram used by the key generator.
 */
public class EcbCryptoGram extends AesCryptogram {

	public EcbCryptoGram(CryptAlgoMode mode, IUtility utility) {
		super(mode, utility);
	}

	public EcbCryptoGram(CryptAlgoMode mode, IUtility utility, Provider provider) {
		super(mode, utility, provider);
	}
}
