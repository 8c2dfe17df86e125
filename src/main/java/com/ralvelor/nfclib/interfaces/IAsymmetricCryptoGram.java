package com.ralvelor.nfclib.interfaces;

/**
 * Checks an originality signature over a message with a public key given in hex.
 */
public interface IAsymmetricCryptoGram {

	boolean verifySignature(String publicKey, byte[] signature, byte[] message);
}
