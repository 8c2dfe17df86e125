// The Card class below is a test stand-in for a DESFire EV1 card (a device): it answers in native or
// ISO framing and does the card's side of the AES session with its own bouncycastle arithmetic.
package com.ralvelor.nfclib.desfire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.defaultimpl.Crypto;
import com.ralvelor.nfclib.exceptions.SecurityException;
import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.interfaces.IReader;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * DESFire EV1 AES (AA) over a card that does its own arithmetic with bouncycastle's AES: the
 * session key RndA0..3 RndB0..3 RndA12..15 RndB12..15, the CMAC chain over a plain command as
 * the next IV, an enciphered GetValue answer carrying CRC32 (JAMCRC) of value and status, and
 * an enciphered WriteData whose data and CRC32 are padded with zeros.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DESFireEV1AesTest {
    private static final byte[] KEY = new byte[16];
    private static final byte[] RND_B = Ntag424SessionTest.hex("0123456789ABCDEF0011223344556677");

    private static final class Card implements IApduHandler {
        byte[] sessionKey;
        byte[] iv = new byte[16];
        byte[] lastToken;
        byte[] written;
        boolean badCrc;

        @Override
        public byte[] apduExchange(byte[] command) {
            if (command[0] == (byte) 0x90) {
                // ISO framing: 90 INS 00 00 [Lc data] 00 carries the native command; the answer ends in 91 status.
                byte[] answer = answer(Ntag424SessionTest.cat(new byte[]{command[1]},
                        Arrays.copyOfRange(command, 5, command.length > 5 ? 5 + command[4] : 5)));
                return Ntag424SessionTest.cat(Arrays.copyOfRange(answer, 1, answer.length), new byte[]{(byte) 0x91, answer[0]});
            }
            return answer(command);
        }

        private byte[] answer(byte[] command) {
            switch (command[0]) {
                case (byte) 0xAA: {
                    byte[] encRndB = cbc(true, KEY, new byte[16], RND_B);
                    lastToken = encRndB;
                    return Ntag424SessionTest.cat(new byte[]{(byte) 0xAF}, encRndB);
                }
                case (byte) 0xAF: {
                    byte[] token = Arrays.copyOfRange(command, 1, 33);
                    byte[] plain = cbc(false, KEY, Arrays.copyOfRange(lastToken, 0, 16), token);
                    byte[] rndA = Arrays.copyOf(plain, 16);
                    sessionKey = Ntag424SessionTest.cat(Arrays.copyOf(rndA, 4), Arrays.copyOf(RND_B, 4),
                            Arrays.copyOfRange(rndA, 12, 16), Arrays.copyOfRange(RND_B, 12, 16));
                    byte[] answer = cbc(true, KEY, Arrays.copyOfRange(token, 16, 32), Ntag424SessionTest.rotate(rndA));
                    iv = new byte[16];
                    return Ntag424SessionTest.cat(new byte[]{0x00}, answer);
                }
                case 0x3D:
                    // WriteData: the command is kept for the test to check; the answer is the status alone.
                    written = command;
                    return new byte[]{0x00};
                case (byte) 0xC4:
                    // ChangeKey of another key: the cryptogram's last block, then the CMAC of the status, move the IV on.
                    iv = cmac(sessionKey, Arrays.copyOfRange(command, command.length - 16, command.length), new byte[]{0x00});
                    return Ntag424SessionTest.cat(new byte[]{0x00}, Arrays.copyOf(iv, 8));
                default: {
                    // The CMAC of the command moves the IV on. GetFreeMemory 6E: the free size with
                    // the CMAC of size and status; GetValue 6C: the enciphered value.
                    iv = cmac(sessionKey, iv, command);
                    if (command[0] == 0x6E) {
                        byte[] free = {0x00, 0x10, 0x00};
                        iv = cmac(sessionKey, iv, Ntag424SessionTest.cat(free, new byte[]{0x00}));
                        return Ntag424SessionTest.cat(new byte[]{0x00}, free, Arrays.copyOf(iv, 8));
                    }
                    byte[] value = {0x39, 0x30, 0x00, 0x00};
                    CRC32 crc = new CRC32();
                    crc.update(Ntag424SessionTest.cat(value, new byte[]{0x00}));
                    int jam = (int) ~crc.getValue() ^ (badCrc ? 1 : 0);
                    byte[] plain = Arrays.copyOf(Ntag424SessionTest.cat(value,
                            new byte[]{(byte) jam, (byte) (jam >> 8), (byte) (jam >> 16), (byte) (jam >> 24)}), 16);
                    byte[] enc = cbc(true, sessionKey, iv, plain);
                    iv = Arrays.copyOfRange(enc, enc.length - 16, enc.length);
                    return Ntag424SessionTest.cat(new byte[]{0x00}, enc);
                }
            }
        }

        @Override
        public IReader getReader() {
            return null;
        }
    }

    private static byte[] cbc(boolean encrypt, byte[] key, byte[] iv, byte[] data) {
        AESEngine aes = new AESEngine();
        aes.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[data.length];
        byte[] chain = iv.clone();
        for (int off = 0; off < data.length; off += 16) {
            byte[] block = Arrays.copyOfRange(data, off, off + 16);
            if (encrypt) {
                block = Ntag424SessionTest.xor(block, chain);
                aes.processBlock(block, 0, out, off);
                chain = Arrays.copyOfRange(out, off, off + 16);
            } else {
                aes.processBlock(block, 0, out, off);
                System.arraycopy(Ntag424SessionTest.xor(Arrays.copyOfRange(out, off, off + 16), chain), 0, out, off, 16);
                chain = block;
            }
        }
        return out;
    }

    /** CMAC (NIST SP 800-38B) with the DESFire chaining IV in place of zero. */
    private static byte[] cmac(byte[] key, byte[] iv, byte[] data) {
        AESEngine aes = new AESEngine();
        aes.init(true, new KeyParameter(key));
        byte[] l = new byte[16];
        aes.processBlock(new byte[16], 0, l, 0);
        byte[] k1 = shift(l);
        byte[] k2 = shift(k1);
        int blocks = Math.max(1, (data.length + 15) / 16);
        byte[] last = Arrays.copyOfRange(data, (blocks - 1) * 16, Math.max(data.length, (blocks - 1) * 16));
        byte[] padded = Arrays.copyOf(last, 16);
        if (last.length == 16) {
            padded = Ntag424SessionTest.xor(padded, k1);
        } else {
            padded[last.length] = (byte) 0x80;
            padded = Ntag424SessionTest.xor(padded, k2);
        }
        byte[] input = Ntag424SessionTest.cat(Arrays.copyOf(data, (blocks - 1) * 16), padded);
        byte[] enc = cbc(true, key, iv, input);
        return Arrays.copyOfRange(enc, enc.length - 16, enc.length);
    }

    private static byte[] shift(byte[] in) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            out[i] = (byte) ((in[i] << 1) | (i < 15 ? (in[i + 1] & 0xFF) >>> 7 : 0));
        }
        if ((in[0] & 0x80) != 0) {
            out[15] ^= (byte) 0x87;
        }
        return out;
    }

    private static DESFireEV1 authenticated(Card card) {
        return authenticated(card, IDESFireEV1.CommandSet.Native);
    }

    private static DESFireEV1 authenticated(Card card, IDESFireEV1.CommandSet commandSet) {
        CustomModules modules = new CustomModules();
        modules.setTransceive(card);
        // The library's random source decodes a string table this tree leaves blank.
        modules.setCrypto(new Crypto(CustomModules.getUtility()) {
            @Override
            public byte[] generateRandom(int length) {
                byte[] random = new byte[length];
                new SecureRandom().nextBytes(random);
                return random;
            }
        });
        DESFireEV1 desfire = new DESFireEV1(modules);
        desfire.setCommandSet(commandSet);
        final Key key = new SecretKeySpec(KEY, "AES");
        desfire.authenticate(0, IDESFireEV1.AuthType.AES, KeyType.AES128, () -> key);
        return desfire;
    }

    @Test
    public void encipheredValueIsReadWithTheSessionKey() {
        assertEquals(12345, authenticated(new Card()).getValue(1, IDESFireEV1.CommunicationType.Enciphered));
    }

    /** In ISO framing the CMAC and CRC run over the native command, as in native framing. */
    @Test
    public void isoFramedSessionChecksAnswersOverTheNativeCommand() {
        DESFireEV1 desfire = authenticated(new Card(), IDESFireEV1.CommandSet.ISO);
        assertEquals(12345, desfire.getValue(1, IDESFireEV1.CommunicationType.Enciphered));
        assertEquals(4096, desfire.getFreeMemory());
    }

    /**
     * EV1 pads data and CRC32 with zeros up to the block: 12 data bytes and the CRC fill one AES
     * block, so the cryptogram is that block enciphered with the session key and the zero IV.
     */
    @Test
    public void encipheredWriteDataIsZeroPaddedToTheBlock() throws Exception {
        Card card = new Card();
        DESFireEV1 desfire = authenticated(card);
        byte[] data = Ntag424SessionTest.hex("00112233445566778899AABB");
        desfire.writeData(1, 0, data, IDESFireEV1.CommunicationType.Enciphered);
        byte[] header = {0x01, 0x00, 0x00, 0x00, 0x0C, 0x00, 0x00};
        CRC32 crc = new CRC32();
        crc.update(Ntag424SessionTest.cat(new byte[]{0x3D}, header, data));
        int jam = (int) ~crc.getValue();
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(card.sessionKey, "AES"), new IvParameterSpec(new byte[16]));
        byte[] cryptogram = aes.doFinal(Ntag424SessionTest.cat(data,
                new byte[]{(byte) jam, (byte) (jam >> 8), (byte) (jam >> 16), (byte) (jam >> 24)}));
        assertArrayEquals(Ntag424SessionTest.cat(new byte[]{0x3D}, header, cryptogram), card.written);
    }

    /** The CMAC that ends ChangeKey's answer is checked and moves the IV on for the next command. */
    @Test
    public void changeKeyOfAnotherKeyKeepsTheSession() {
        DESFireEV1 desfire = authenticated(new Card());
        desfire.changeKey(1, KeyType.AES128, new byte[16], new byte[16], (byte) 0);
        assertEquals(4096, desfire.getFreeMemory());
    }

    @Test
    public void wrongCrcIsASecurityError() {
        Card card = new Card();
        card.badCrc = true;
        DESFireEV1 desfire = authenticated(card);
        assertThrows(SecurityException.class, () -> desfire.getValue(1, IDESFireEV1.CommunicationType.Enciphered));
    }
}
