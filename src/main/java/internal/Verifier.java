/*
 * Checks an ECDSA signature with Bouncy Castle: the hex key text is decoded to bytes, whose length
 * picks the curve, then the point is decoded on that curve and the signature's two halves become r
 * and s. Null inputs, odd lengths, bad hex and unknown key lengths return false instead of
 * reaching the signer.
 */
package internal;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.bouncycastle.asn1.sec.SECNamedCurves;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * ECDSA check of a card signature: the public key as hex text (an uncompressed point), the
 * signature as r followed by s, the message as signed (the UID for originality signatures, a hash
 * otherwise). The curve follows from the key length: secp128r1, secp224r1 or secp256r1.
 */
public class Verifier {
    public boolean verify(String publicKeyHex, byte[] signature, byte[] message) {
        // An odd length cannot split evenly into r and s; a 56-byte signature, for example, gives
        // 28 bytes to each.
        if (publicKeyHex == null || signature == null || message == null || signature.length % 2 != 0) {
            return false;
        }
        byte[] point = hex(publicKeyHex);
        X9ECParameters curve;
        // An uncompressed point is 1 + 2 × field bytes: 33 = 1 + 2×16, 57 = 1 + 2×28, 65 = 1 +
        // 2×32; the empty array from bad hex falls to default.
        switch (point.length) {
            case 33:
                curve = SECNamedCurves.getByName("secp128r1");
                break;
            case 57:
                curve = SECNamedCurves.getByName("secp224r1");
                break;
            case 65:
                curve = CustomNamedCurves.getByName("secp256r1");
                break;
            default:
                return false;
        }
        try {
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            ECDSASigner signer = new ECDSASigner();
            // decodePoint rejects bytes that are not a point on the curve with an
            // IllegalArgumentException, which the catch turns into false.
            signer.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(point), domain));
            int half = signature.length / 2;
            // Signum 1 reads each half as unsigned, so a set top bit does not make r or s
            // negative.
            BigInteger r = new BigInteger(1, Arrays.copyOfRange(signature, 0, half));
            BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, half, signature.length));
            return signer.verifySignature(message, r, s);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] hex(String text) {
        // Whitespace is dropped so spaced hex such as "04 A1" still decodes.
        String clean = text.replaceAll("\\s", "");
        if (clean.length() % 2 != 0) {
            return new byte[0];
        }
        byte[] out = new byte[clean.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(clean.charAt(2 * i), 16);
            int lo = Character.digit(clean.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return new byte[0];
            }
            // For "A1", hi is 10 and lo is 1, giving 0xA1.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
