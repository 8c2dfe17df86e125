/*
 * Verifies an elliptic-curve signature over a caller-supplied byte array against a public key
 * given as a hex string. verifySignature builds curve parameters from hex strings that
 * decryptString unmasks from one shared char table, getEcPubKey parses the key string into a point
 * bound to those parameters, and verifyWithKey converts the raw signature with encodeSignature and
 * runs the check. The key prefix, the curve constants and the algorithm names are all read from
 * that table at fixed offsets.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.ralvelor.nfclib.interfaces.IAsymmetricCryptoGram;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public class ECDSASecp224Cryptogram implements IAsymmetricCryptoGram {

    private static int stateA = 0;
    private static int stateB = 1;
    /**
     * Entries are packed back to back: the 2-char key prefix at 0x0, the six 0x38-long curve
     * values at 0x2, 0x3A, 0x72, 0xAA, 0xE2 and 0x11A, then the algorithm names at 0x152, 0x154
     * and 0x159.
     */
    private static char[] encryptedChars = {};
    private static long xorKey = -5278789329519822582L;

    @Override
    public boolean verifySignature(String ecPublicKey, byte[] ecSignature, byte[] iv) {

        // Each curve value is 0x38 = 56 hex digits, so it parses to an integer of at most 224
        // bits; a non-hex char makes BigInteger throw NumberFormatException.
        String pHexString = decryptString(0x2, 0x38, (char) 0x0).intern();

        BigInteger p = new BigInteger(pHexString, 16);
        ECFieldFp ecPrime = new ECFieldFp(p);

        String aHexString = decryptString(0x3A, 0x38, (char) 0x293F).intern();
        BigInteger A = new BigInteger(aHexString, 16);

        String bHexString = decryptString(0x72, 0x38, (char) 0x0).intern();
        BigInteger B = new BigInteger(bHexString, 16);
        ECParameterSpec params;

        // BigInteger.compareTo returns only -1, 0 or 1, so the curve, generator, order n and
        // cofactor are built only when p is greater than A; otherwise params stays null.
        boolean a = p.compareTo(A) == 1;
        if (a) {
            EllipticCurve ecCurve = new EllipticCurve(ecPrime, A, B);

            String xHexString = decryptString(0xAA, 0x38, (char) 0x0).intern();

            BigInteger x = new BigInteger(xHexString, 16);

            String yHexString = decryptString(0xE2, 0x38, (char) 0x4FAF).intern();

            BigInteger y = new BigInteger(yHexString, 16);

            ECPoint generator = new ECPoint(x, y);

            String nHexString = decryptString(0x11A, 0x38, (char) 0xAFA7).intern();

            BigInteger n = new BigInteger(nHexString, 16);

            params = new ECParameterSpec(ecCurve, generator, n, 1);

            int counter = stateA + 1;
            stateB = counter % 128;
            int parity = counter % 2;
        } else {
            params = null;
            int counter = stateB + 69;
            stateA = counter % 128;
            int parity = counter % 2;
        }

        ECPublicKeySpec keySpec = getEcPubKey(ecPublicKey, params);

        try {
            // Only NoSuchAlgorithmException escapes verifyWithKey, and it is rethrown as the
            // library's SecurityException with the same message.
            return verifyWithKey(keySpec, ecSignature, iv);
        } catch (NoSuchAlgorithmException ex) {
            throw new com.ralvelor.nfclib.exceptions.SecurityException(ex.getMessage());
        }

    }

    /**
     * Derives EC PublicKey from given String
     *
     * @param strPublicKey Public key in hex string
     * @param params       {@link ECParameterSpec}
     * @return EC PublicKey specification, or null if the string is not a valid key
     */
    public static ECPublicKeySpec getEcPubKey(String strPublicKey, ECParameterSpec params) {

        int counter = stateB + 27;
        stateA = counter % 128;
        if (counter % 2 != 0) {
            // always throws NullPointerException
            ((ECDSASecp224Cryptogram) null).baseHashCode();
        }

        if (strPublicKey == null) {
            return null;
        }

        // The key must be exactly 114 chars: a 2-char prefix, then 56 hex digits of x (indices 2
        // to 57) and 56 of y (58 to 113); anything else returns null instead of throwing.
        if (strPublicKey.length() != 114) {
            return null;
        }

        String prefix = decryptString(0x0, 0x2, (char) 0x7EA0).intern();
        if (!strPublicKey.startsWith(prefix)) {
            return null;
        }

        String xString = strPublicKey.substring(2, 58);
        String yString = strPublicKey.substring(58, 114);

        BigInteger x = new BigInteger(xString, 16);
        BigInteger y = new BigInteger(yString, 16);

        ECPoint publicPoint = new ECPoint(x, y);

        ECPublicKeySpec keySpec = new ECPublicKeySpec(publicPoint, params);

        int nextCounter = stateB + 15;
        stateA = nextCounter % 128;
        int parity = nextCounter % 2;

        return keySpec;
    }

    private static boolean verifyWithKey(ECPublicKeySpec keySpec, byte[] signatureBytes, byte[] iv) throws NoSuchAlgorithmException {

        KeyFactory keyFactory;
        // If the provider lacks the first factory name a second is tried, and a
        // NoSuchAlgorithmException from that second lookup goes to the caller.
        try {
            String str = decryptString(0x152, 0x2, (char) 0x8808).intern();

            keyFactory = KeyFactory.getInstance(str);

        } catch (NoSuchAlgorithmException e) {

            String str = decryptString(0x154, 0x5, (char) 0x0).intern();

            keyFactory = KeyFactory.getInstance(str);
        }

        boolean a = keyFactory != null;

        if (a) {
            try {
                PublicKey publicKey = keyFactory.generatePublic(keySpec);

                String alogrithmName = decryptString(0x159, 0xD, (char) 0x0).intern();

                Signature verifier = Signature.getInstance(alogrithmName);

                verifier.initVerify(publicKey);
                // The whole iv array is the data whose signature is checked.
                verifier.update(iv);
                byte[] encodedECSign = encodeSignature(signatureBytes);
                boolean verified = verifier.verify(encodedECSign);

                int counter = stateA + 41;
                stateB = counter % 128;
                int parity = counter % 2;
                return verified;
            } catch (SignatureException | InvalidKeySpecException | InvalidKeyException e) {
                // treated as a failed verification
            }
        }

        int counter = stateA + 93;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            // always throws ArithmeticException
            int z = 98 / 0;
        }
        // Reached when key generation, init or verification throws one of the caught exceptions,
        // so those failures report false.
        return false;
    }

    /**
     * Converts a raw r||s signature (28 bytes each) into an ASN.1 DER sequence.
     */
    private static byte[] encodeSignature(byte[] signatureBytes) {
        // Only bytes 0-27 (r) and 28-55 (s) are read; copyOfRange zero-fills past the end of a
        // shorter array and throws if it holds fewer than 28 bytes.
        byte[] rbs = Arrays.copyOfRange(signatureBytes, 0, 28);
        byte[] sbs = Arrays.copyOfRange(signatureBytes, 28, 56);

        int rLen = rbs.length;
        int sLen = sbs.length;

        // a leading 0x00 is needed when the high bit is set
        if ((rbs[0] & 0x80) != 0) {
            ++rLen;
        }
        if ((sbs[0] & 0x80) != 0) {
            int counter = stateA + 123;
            stateB = counter % 128;

            if (counter % 2 == 0) {
                sLen += 0x18;
            } else {
                ++sLen;
            }
        }

        // Layout is 0x30, total length, 0x02, rLen, r, 0x02, sLen, s, hence six header bytes; e.g.
        // r with its high bit set and s without gives rLen 29, sLen 28, a 63-byte array, sOffset
        // 33 and a length byte of 61.
        byte[] derSign = new byte[rLen + sLen + 6];

        derSign[0] = 0x30;
        int sOffset = rLen + 4;
        derSign[1] = (byte) (sOffset + sLen);

        //R int
        derSign[2] = 0x02;
        derSign[3] = (byte) rLen;

        //S int
        derSign[sOffset] = 0x02;
        derSign[sOffset + 1] = (byte) sLen;

        // The zero is written before the copy on purpose: r is copied to end just before sOffset,
        // so with rLen 28 it starts at index 4 and overwrites it, while with rLen 29 it starts at
        // 5 and the zero stays as the sign pad; s works the same way at sValueStart.
        derSign[4] = 0x00;
        int sValueStart = sOffset + 2;
        derSign[sValueStart] = 0x00;
        System.arraycopy(rbs, 0, derSign, sOffset - rbs.length, rbs.length);
        System.arraycopy(sbs, 0, derSign, sValueStart + sLen - sbs.length, sbs.length);

        int counter = stateB + 107;
        stateA = counter % 128;
        int parity = counter % 2;

        return derSign;
    }

    /**
     * Char i is table[startIndex + i] XOR (xorKey * i) XOR key, the long product computed first
     * and the cast keeping its low 16 bits; at i = 0 only key masks the char, and startIndex +
     * length must stay inside the table.
     */
    private static String decryptString(int startIndex, int length, char key) {

        int counter = stateA + 3;
        stateB = counter % 128;
        int parity = counter % 2;

        char[] chars = new char[length];

        int nextCounter = stateA + 55;
        stateB = nextCounter % 128;
        int nextParity = nextCounter % 2;

        for (int i = 0x0; i < length; i++) {
            chars[i] = (char) (encryptedChars[startIndex + i] ^ xorKey * i ^ key);
        }

        return new String(chars);
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
