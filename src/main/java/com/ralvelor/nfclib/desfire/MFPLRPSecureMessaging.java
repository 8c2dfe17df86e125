/*
 * Applies LRP secure messaging to one command and its response, using the session master key,
 * command counter and transaction identifier from the shared session data.
 * encipherCommunicationData must run first for each command: it enciphers and MACs the data as the
 * command's mode asks, then advances the command counter. decipherCommunicationData then checks
 * the response MAC against that advanced counter. The encryption counter is separate state kept
 * here, and it moves with every enciphered or deciphered block in both directions.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import com.ralvelor.nfclib.exceptions.SecurityException;

import internal.ByteUtils;
import internal.CryptoMode;

/**
 * LRP secure messaging of the prime cards: command data enciphered with LRICB (updated key 1,
 * the 32-bit encryption counter as IV, 0x80 padding), a MAC of LRP-CMAC (updated key 0) over
 * INS, command counter, transaction identifier, header and data, truncated to its odd bytes;
 * responses are checked and deciphered the same way.
 */
class MFPLRPSecureMessaging implements IMFPSecureMessagingType {
    private final MFPSecureSessionData mSecureSessionData;
    /**
     * Counts 16-byte blocks in both directions and supplies the IV; it starts at 0 and is reset
     * only by initializeEncryptionDecryptionCounterBy.
     */
    private int encryptionCounter;
    private int counterStep = 1;

    MFPLRPSecureMessaging(MFPSecureSessionData secureSessionData, CryptoMode secureMessagingMode) {
        this.mSecureSessionData = secureSessionData;
    }

    /** Starts the encryption counter at zero; each enciphered block advances it by step. */
    MFPLRPSecureMessaging initializeEncryptionDecryptionCounterBy(int step) {
        // Returns this so the call can be chained onto the constructor.
        this.encryptionCounter = 0;
        this.counterStep = step;
        return this;
    }

    @Override
    public MIFAREPrimeAPDU encipherCommunicationData(MIFAREPrimeAPDU apdu) {
        if (apdu == null) {
            return null;
        }
        MFPCard.CommunicationMode mode = apdu.getCommandCommunicationMode();
        // Enciphering comes before MACing, so the MAC covers the ciphertext rather than the plain
        // data.
        if (mode == MFPCard.CommunicationMode.Encrypted && apdu.getCommandData() != null) {
            apdu.setCommandData(crypt(apdu.getCommandData(), true));
        }
        if (mode == MFPCard.CommunicationMode.Encrypted || mode == MFPCard.CommunicationMode.MAC) {
            byte[] macInput = ByteUtils.getInstance().concat(new byte[][]{{apdu.getIns()},
                    ByteUtils.getInstance().intToBytes(mSecureSessionData.getCommandCounter(), 2),
                    mSecureSessionData.getTransactionIdentifier(), apdu.getCommandHeader(), apdu.getCommandData()});
            apdu.setCommandData(ByteUtils.getInstance().concat(new byte[][]{apdu.getCommandData(),
                    truncatedMac(macInput)}));
        }
        // Runs for every command, including plain ones, so commands sent in plain still advance
        // the counter.
        mSecureSessionData.incrementCommandCounter();
        return apdu;
    }

    @Override
    public ResponseAPDU decipherCommunicationData(MIFAREPrimeAPDU apdu, ResponseAPDU response) {
        if (apdu == null || response == null) {
            return response;
        }
        MFPCard.CommunicationMode mode = apdu.getResponseCommunicationMode();
        if (mode != MFPCard.CommunicationMode.Encrypted && mode != MFPCard.CommunicationMode.MAC) {
            return response;
        }
        byte[] data = response.getResponseData();
        // A MACed or enciphered response must hold at least the 8 MAC bytes; with exactly 8, the
        // payload is empty and is passed on as null.
        if (data == null || data.length < 8) {
            throw new SecurityException("Response MAC missing");
        }
        byte[] receivedMac = Arrays.copyOfRange(data, data.length - 8, data.length);
        byte[] payload = data.length > 8 ? Arrays.copyOfRange(data, 0, data.length - 8) : null;
        // The response MAC covers SW2, the counter, the transaction identifier and the payload;
        // the counter already includes this command's increment.
        byte[] expectedMac = truncatedMac(ByteUtils.getInstance().concat(new byte[][]{{response.getSW2()},
                ByteUtils.getInstance().intToBytes(mSecureSessionData.getCommandCounter(), 2),
                mSecureSessionData.getTransactionIdentifier(), payload}));
        if (!Arrays.equals(expectedMac, receivedMac)) {
            throw new SecurityException("Response MAC mismatch");
        }
        if (payload != null && mode == MFPCard.CommunicationMode.Encrypted) {
            // The payload is deciphered only after the MAC check passes, and then the method 2
            // padding is stripped.
            payload = CryptoUtil.removeMethod2Padding(crypt(payload, false));
        }
        return new ResponseAPDU(payload, response.getSW1(), response.getSW2());
    }

    private byte[] crypt(byte[] data, boolean encrypt) {
        // The IV is the counter as four big-endian bytes: counter 0x00000102 gives 00 00 01 02.
        byte[] iv = new byte[]{(byte) (encryptionCounter >>> 24), (byte) (encryptionCounter >>> 16),
                (byte) (encryptionCounter >>> 8), (byte) encryptionCounter};
        try {
            Lrp_LRICB lricb = new Lrp_LRICB(mSecureSessionData.getSecureSessionMasterKeyLRP(), 1);
            byte[] out = encrypt ? lricb.doEnc(iv, 8, data, true) : lricb.doDec(iv, 8, data, false);
            // Advances by output blocks when enciphering and by input blocks when deciphering, so
            // padding counts too: a 32-byte ciphertext with step 1 adds 2.
            encryptionCounter += (encrypt ? out.length : data.length) / 16 * counterStep;
            return out;
        } catch (Exception e) {
            // Any failure from the LRP code is rethrown as SecurityException carrying only the
            // message.
            throw new SecurityException(e.getMessage());
        }
    }

    /** LRP-CMAC under updated key 0, keeping bytes 1, 3, ... 15. */
    private byte[] truncatedMac(byte[] input) {
        byte[] mac = new Lrp_CMAC(mSecureSessionData.getSecureSessionMasterKeyLRP(), 0).doMac(input);
        byte[] truncated = new byte[8];
        for (int i = 0; i < 8; i++) {
            // The bytes at indices 1, 3, ... 15 of the 16-byte MAC form the 8-byte tag.
            truncated[i] = mac[2 * i + 1];
        }
        return truncated;
    }
}
