/*
 * Supplies the default ICrypto: CRC-16 and CRC-32 computation and trailer checks on byte frames,
 * random bytes, factories for AES, triple-DES and two ECDSA cryptograms, and static helpers that
 * build an EC public key spec from hex and verify a raw signature. The checkCRC methods strip the
 * trailing checksum, recompute it with crc16 or crc32 and compare it byte by byte. Every symmetric
 * cryptogram it creates shares the reader and optional provider given at construction.
 * checkEcdsaSignature relies on derEncodeSignature before verifying, and algorithm names come from
 * decryptString.
 */
package com.ralvelor.nfclib.defaultimpl;

import com.decode.text.StringDecoder;
import com.ralvelor.nfclib.interfaces.IAsymmetricCryptoGram;
import com.ralvelor.nfclib.interfaces.ICrypto;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IUtility;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public class Crypto implements ICrypto {

    /**
     * Stays null unless the two-argument constructor is used; the cryptogram factories test it to
     * pick which constructor to call.
     */
    private Provider provider = null;

    /**
     * Handed unchanged to every AES and triple-DES cryptogram this class creates.
     */
    private IUtility reader = null;

    public Crypto(IUtility reader) {
        this.reader = reader;
    }

    public Crypto(IUtility reader, Provider provider) {
        this.reader = reader;
        this.provider = provider;
    }

    @Override
    public boolean checkCRC16(byte[] data){
        // Needs at least one payload byte plus the two-byte checksum, so null or anything under 3
        // bytes fails.
        if (null == data) return false;
        if (data.length < 3){
            return false;
        }
        byte[] temp = Arrays.copyOfRange(data, 0, data.length-2);
        int crc16 = crc16(temp);
        // The stored CRC is little-endian: a computed 0xABCD must appear as 0xCD then 0xAB in the
        // last two bytes.
        return !(((byte) crc16 != data[data.length-2]) || ((byte) (crc16 >> 8) != data[data.length - 2 + 1]));
    }

    @Override
    public boolean checkCRC32(byte[] data){
        if (null == data) return false;
        // At least one payload byte plus four checksum bytes is required.
        if (data.length < 5){
            return false;
        }
        byte[] temp = Arrays.copyOfRange(data, 0, data.length-4);
        int crc32 = crc32(temp);
        // Compared low byte first, so a computed 0x11223344 must end the frame as 44 33 22 11.
        return !(((byte) crc32 != data[data.length - 4]) || ((byte) (crc32 >> 8) != data[data.length - 4 + 1])
                || ((byte) (crc32 >> 16) != data[data.length - 4 + 2]) || ((byte) (crc32 >>> 24) != data[data.length - 4 + 3]));
    }

    // CRC-16 with initial value 0x6363
    @Override
    public int crc16(byte[] p_data) {

        // Empty input returns this seed 0x6363 unchanged.
        int l_Crc16_Result = 0x6363;
        int l_Counter = 0;
        int l_Data = 0;
        while (l_Counter < p_data.length) {
            l_Data = p_data[l_Counter] & 0xff;
            l_Data = l_Data ^ (l_Crc16_Result & 0xff);
            l_Data = l_Data & 0xff;
            // Mixes the input with the low register byte and its own 4-bit shift, kept to 8 bits,
            // so the shifts by 8, 3 and 4 below update the whole register per byte without a
            // lookup table.
            l_Data = l_Data ^ (l_Data << 4) & 0xff;
            l_Crc16_Result = (l_Crc16_Result >> 8)
                    ^ (l_Data << 8)
                    ^ (l_Data << 3)
                    ^ (l_Data >> 4);
            l_Counter++;
        }
        // Keeps the returned value within 0..0xFFFF.
        l_Crc16_Result &= 0xFFFF;
        return (l_Crc16_Result);
    }

    @Override
    public int crc32(byte[] p_data) {
        // The register starts at all ones and is returned without a final inversion, so empty
        // input yields 0xFFFFFFFF, which is -1 as an int.
        int l_Data = 0xFFFFFFFF;
        int l_CRC = 0;
        int l_Counter = 0;
        while (l_Counter < p_data.length) {
            // The mask removes the byte's sign extension and keeps only the low 8 bits of input
            // XOR register.
            l_CRC = (p_data[l_Counter++] ^ l_Data) & 0xFF;
            for (int loop = 0; loop < 8; ++loop) {
                if ((l_CRC & 1) != 0) {
                    // Reflected update with polynomial 0xEDB88320, one bit per pass, eight passes
                    // per byte.
                    l_CRC = ((l_CRC >>> 1) ^ 0xEDB88320);
                } else {
                    l_CRC = l_CRC >>> 1;
                }

            }
            // Drops the consumed low byte from the register and folds in the eight-bit result.
            l_Data = (l_Data >>> 8) ^ l_CRC;
        }
        return l_Data;
    }

    @Override
    public byte[] generateRandom(int noOfBytes) {
        // Sized by the caller's count; SecureRandom fills it in place.
        byte[] value = new byte[noOfBytes];

        try {
            SecureRandom secureRandom = SecureRandom.getInstance(decryptString("").intern());
            secureRandom.nextBytes(value);
        } catch (NoSuchAlgorithmException e) {
            e.getStackTrace();
        }
        return value;

    }

    @Override
    public ICryptoGram getAESCrypto(CryptAlgoMode algoMode) {
        ICryptoGram icrycrptoGram = null;
        if (provider == null) {
            icrycrptoGram = new AesCryptogram(algoMode, reader);
        } else {
            icrycrptoGram = new AesCryptogram(algoMode, reader, provider);
        }
        return icrycrptoGram;
    }

    @Override
    public ICryptoGram getTripleDESCrypto(CryptAlgoMode algoMode) {
        if (provider == null) {
            return new TripleDesCryptogram(algoMode, reader);
        } else {
            ICryptoGram icryptoGram = new TripleDesCryptogram(algoMode, reader, provider);
            return icryptoGram;
        }
    }

    public static ECPublicKeySpec getEcPubKey(String publicKey,ECParameterSpec ecSpecDomainParam) {
        ECPublicKeySpec keySpec = null;
        if (publicKey != null) {
            // Expects exactly 66 characters: a two-character prefix then two 32-hex-character
            // coordinates; any other length or prefix returns null.
            if (publicKey.length() == 66) {
                if (publicKey.startsWith(decryptString("").intern())) {
                    // ECPoint takes x first, so characters 2 to 33 become x and 34 to 65 become y,
                    // each a 128-bit value.
                    String yHex = publicKey.substring(2, 34);
                    String xHex = publicKey.substring(34, 66);

                    BigInteger ecPubParamW = new BigInteger(yHex, 16);
                    BigInteger ecPubParamX = new BigInteger(xHex, 16);
                    ECPoint pubPoint = new ECPoint(ecPubParamW, ecPubParamX);

                    keySpec = new ECPublicKeySpec(pubPoint, ecSpecDomainParam);
                }
            }
        }
        return keySpec;
    }

    public static boolean checkEcdsaSignature(ECPublicKeySpec keySpec,byte[] signature,byte[] message) throws NoSuchAlgorithmException{
        // An unavailable algorithm propagates as NoSuchAlgorithmException, while key and signature
        // errors below are caught and reported as false.
        KeyFactory keyFactory = KeyFactory.getInstance(decryptString("").intern());
        if (keyFactory != null){
            try {
                PublicKey pubKey = keyFactory.generatePublic(keySpec);
                Signature sig = Signature.getInstance(decryptString("").intern());
                sig.initVerify(pubKey);
                sig.update(message);

                // The raw signature is converted to DER before verification.
                return sig.verify(derEncodeSignature(signature));
            } catch (SignatureException | InvalidKeySpecException | InvalidKeyException e) {
            }
        }

        return false;
    }

    // Wraps a raw 32-byte r||s signature into a DER SEQUENCE of two INTEGERs
    public static byte[] derEncodeSignature(byte[] rAndS) {

        byte[] r = Arrays.copyOfRange(rAndS, 0, 16);
        byte[] s = Arrays.copyOfRange(rAndS, 16, 32);

        int r_rlen = r.length;
        int r_slen = s.length;
        // A leading byte with its top bit set would read as negative in a DER INTEGER, so one 0x00
        // pad byte is counted.
        if ((r[0] & 0x80) != 0) ++r_rlen;
        if ((s[0] & 0x80) != 0) ++r_slen;

        int rs_len = 0 + r_rlen + r_slen;
        // Six header bytes precede the values. Example: r starting 0x9A and s starting 0x12 give
        // lengths 17 and 16, a 39-byte array and total length byte 37.
        byte[] sig_rs = new byte[2 + 4 + rs_len];

        sig_rs[0] = 0x30;
        sig_rs[1] = (byte)(4 + rs_len);

        sig_rs[2] = 0x02;
        sig_rs[3] = (byte)r_rlen;
        sig_rs[4 + r_rlen] = 0x02;
        sig_rs[5 + r_rlen] = (byte)r_slen;
        // Pad bytes are written first; when no pad is needed the copies below overwrite them.
        sig_rs[4] = 0x00;
        sig_rs[6 + r_rlen] = 0x00;

        // Values are right-aligned in their INTEGERs, so a padded r starts at index 5, an unpadded
        // one at 4.
        System.arraycopy(r, 0, sig_rs, 4 + r_rlen - r.length, r.length);
        // s starts after its header at 6 plus r's length, one further if s is padded.
        System.arraycopy(s, 0, sig_rs, 6 + r_rlen + r_slen - s.length, s.length);

        return sig_rs;
    }

    @Override
    public IAsymmetricCryptoGram getECDSASecp224CryptoGram() { return new ECDSASecp224Cryptogram(); }

    @Override
    public IAsymmetricCryptoGram getECDSASecp128CryptoGram() { return new EcdsaSecp128Cryptogram(); }

    // Decodes an obfuscated string two chars at a time; the first decoded char holds the length
    private static String decryptString(String str) {
        // Each pair of chars goes to StringDecoder.apduExchange with the four static chars, and
        // the pair's contents after the call are copied to the output.
        char[] strChar = (null == str) ? null : (str.toCharArray());
        char decodedArray[] = new char[strChar.length];
        char[] shortArray = new char[2];
        for (int i = 0; i < strChar.length; i += 2) {
            shortArray[0] = strChar[i];
            shortArray[1] = strChar[i + 1];
            StringDecoder.apduExchange(shortArray, firstChar, thirdChar, secondChar, fourthChar);
            decodedArray[i] = shortArray[0];
            decodedArray[i + 1] = shortArray[1];
        }
        return new String(decodedArray, 1, (int) decodedArray[0]);
    }
    /**
     * Passed to StringDecoder in the order first, third, second, fourth.
     */
    private static char firstChar = '\u7d7d',secondChar = '\u354c',thirdChar = '\u659a',fourthChar = '\ubefd';
}
