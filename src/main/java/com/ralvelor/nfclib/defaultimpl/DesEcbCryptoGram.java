/*
 * Adds nothing to TripleDesCryptogram: both constructors pass their arguments on, so the mode
 * argument still chooses ECB or CBC and keys are widened the same way.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.ICrypto.CryptAlgoMode;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.security.Provider;

/**
 * DES / 3DES cryptogram used by the key generator.
 */
public class DesEcbCryptoGram extends TripleDesCryptogram {

	public DesEcbCryptoGram(CryptAlgoMode mode, IUtility utility) {
		super(mode, utility);
	}

	public DesEcbCryptoGram(CryptAlgoMode mode, IUtility utility, Provider provider) {
		super(mode, utility, provider);
	}
}
