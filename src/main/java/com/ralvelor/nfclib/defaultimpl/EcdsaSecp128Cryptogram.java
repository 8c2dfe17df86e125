/*
 * Checks a 32-byte ECDSA signature over secp128r1 with Bouncy Castle and returns false instead of
 * throwing. Null inputs, a signature of any other length, or a runtime failure while decoding the
 * hex key or the point, or while verifying, all give false.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.IAsymmetricCryptoGram;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.util.Arrays;
import org.bouncycastle.asn1.sec.SECNamedCurves;

/**
 * ECDSA check on curve secp128r1: public key "04" + X + Y in hex, signature r || s (16 bytes
 * each) over the message itself (no hash).
 */
public class EcdsaSecp128Cryptogram implements IAsymmetricCryptoGram {

	@Override
	public boolean verifySignature(String publicKey, byte[] signature, byte[] message) {
		if (publicKey == null || signature == null || message == null || signature.length != 32) {
			return false;
		}
		try {
			// The curve and domain parameters are looked up again on every call, and nothing is
			// kept between checks.
			X9ECParameters curve = SECNamedCurves.getByName("secp128r1");
			ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(),
					curve.getH());
			ECPublicKeyParameters key = new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(publicKey)),
					domain);
			ECDSASigner signer = new ECDSASigner();
			signer.init(false, key);
			// Both halves are read as unsigned big-endian numbers, so a leading byte of 0x80 or
			// more does not make r or s negative.
			return signer.verifySignature(message, new BigInteger(1, Arrays.copyOfRange(signature, 0, 16)),
					new BigInteger(1, Arrays.copyOfRange(signature, 16, 32)));
		} catch (RuntimeException e) {
			return false;
		}
	}
}
