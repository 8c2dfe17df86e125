/*
 * Identifies which kind of tag is present from its replies. detect sends one command with no
 * arguments and accepts only an eight-byte reply whose first byte is zero. It then branches on the
 * third byte and compares the whole reply with known byte arrays to pick a CardType. A null reply
 * ends as UNSUPPORTED, while a failed exchange or a malformed reply goes to fallbackStatus. That
 * method reconnects, sends further probes and, when a probe gets too short a reply, reads the SAK
 * through NfcA. The session's transceiver carries every exchange.
 */
package cardreader;

import android.nfc.tech.NfcA;

import java.io.IOException;
import java.util.Arrays;

import o.AppCompatSpinner;
import o.AppCompatTextView;

/**
 * Concrete CardDetector with no fields of its own, so each call to detect starts fresh from the
 * session it is given.
 */
final class CardStatusChecker extends CardDetector {

    @Override
    public final CardType detect(CardSession cliprv30) {
        byte[] rsp;
        // Called before the first exchange, so it precedes both the version probe and any
        // fallback.
        DetectionGuard.check();
        try {
            // GET_VERSION
            rsp = cliprv30
                .transceiver.transceive(
                    CardSession.commands().command((byte) 0x60, new byte[0][])
                );
        } catch (TransceiveException ce) {
            // A thrown exchange error is not final: the fallback probes decide the type instead.
            return fallbackStatus(cliprv30);
        }

        // A seven-byte reply, or eight bytes beginning with 1, goes to the fallback, while a null
        // reply stops here.
        if (rsp == null || rsp.length != 8 || rsp[0] != 0) {
            if (rsp != null) {
                return fallbackStatus(cliprv30);
            } else {
                // No response from the card
                return CardType.UNSUPPORTED;
            }
        }

        // Byte 2 of the version response is the product type
        if (rsp[2] == 3) {
            // Each comparison covers all eight bytes, so one differing byte skips it; several
            // reference arrays can map to the same type.
            if (Arrays.equals(rsp, AppCompatSpinner.access000())) {
                return CardType.ULTRALIGHT_MODEL_1;
            } else if (Arrays.equals(rsp, AppCompatSpinner.access100())) {
                return CardType.ULTRALIGHT_MODEL_2;
            } else if (Arrays.equals(rsp, AppCompatTextView.INotificationSideChannelStub()) ||
                    Arrays.equals(rsp, AppCompatTextView.asInterface())) {
                return CardType.ULTRALIGHT_MODEL_3;
            } else if (Arrays.equals(rsp, AppCompatTextView.onTransact()) ||
                    Arrays.equals(rsp, AppCompatTextView.asBinder())) {
                return CardType.ULTRALIGHT_MODEL_4;
            } else if (Arrays.equals(rsp, UltralightVersions.model5Version()) ||
                    Arrays.equals(rsp, UltralightVersions.model5SecondVersion()) ||
                    Arrays.equals(rsp, UltralightVersions.model5ThirdVersion()) ||
                    Arrays.equals(rsp, UltralightVersions.model5FourthVersion())) {
                return CardType.ULTRALIGHT_MODEL_5;
            } else {
                // Product byte 3 with no matching reference reply is not treated as any Ultralight
                // model.
                return CardType.UNSUPPORTED;
            }
        } else if (rsp[2] == 4) {

            // Stays UNSUPPORTED unless a comparison below matches; the first match wins.
            CardType cardSt = CardType.UNSUPPORTED;
            if (Arrays.equals(rsp, NtagVersions.MODEL_1)) {
                cardSt = CardType.NTAG_MODEL_1;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_2)) {
                cardSt = CardType.NTAG_MODEL_2;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_3)) {
                cardSt = CardType.NTAG_MODEL_3;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_4)) {
                cardSt = CardType.NTAG_MODEL_4;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_5)) {
                cardSt = CardType.NTAG_MODEL_5;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_6)) {
                cardSt = CardType.NTAG_MODEL_6;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_7)) {
                cardSt = CardType.NTAG_MODEL_7;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_7_SECOND)) {
                cardSt = CardType.NTAG_MODEL_7;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_8)) {
                cardSt = CardType.NTAG_MODEL_8;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_8_SECOND)) {
                cardSt = CardType.NTAG_MODEL_8;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_9)) {
                cardSt = CardType.NTAG_MODEL_9;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_10)) {
                cardSt = CardType.NTAG_MODEL_10;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_11)) {
                cardSt = CardType.NTAG_MODEL_11;
            } else if (Arrays.equals(Arrays.copyOfRange(rsp, 0, rsp.length - 1), Arrays.copyOfRange(NtagVersions.MODEL_12, 0, NtagVersions.MODEL_12.length - 1))) {
                cardSt = CardType.NTAG_MODEL_12;
            } else if (Arrays.equals(Arrays.copyOfRange(rsp, 0, rsp.length - 1), Arrays.copyOfRange(NtagVersions.MODEL_12_SECOND, 0, NtagVersions.MODEL_12_SECOND.length - 1))) {
                cardSt = CardType.NTAG_MODEL_12;
            } else if (Arrays.equals(Arrays.copyOfRange(rsp, 0, rsp.length - 1), Arrays.copyOfRange(NtagVersions.MODEL_12_THIRD, 0, NtagVersions.MODEL_12_THIRD.length - 1))) {
                cardSt = CardType.NTAG_MODEL_12;
            } else if (Arrays.equals(Arrays.copyOfRange(rsp, 0, rsp.length - 1), Arrays.copyOfRange(NtagVersions.MODEL_12_FOURTH, 0, NtagVersions.MODEL_12_FOURTH.length - 1))) {
                cardSt = CardType.NTAG_MODEL_12;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_13)) {
                cardSt = CardType.NTAG_MODEL_13;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_14)) {
                cardSt = CardType.NTAG_MODEL_14;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_15)) {
                cardSt = CardType.NTAG_MODEL_15;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_16)) {
                cardSt = CardType.NTAG_MODEL_16;
            } else if (Arrays.equals(rsp, NtagVersions.MODEL_17)) {
                cardSt = CardType.NTAG_MODEL_17;
            }
            return cardSt;
        } else {
            // Any third byte other than 3 or 4 is unsupported, without trying the fallback.
            return CardType.UNSUPPORTED;
        }
    }

    /**
     * Reached after the version probe failed or returned a malformed reply; each
     * TransceiveException here steers to another probe rather than escaping.
     */
    private CardType fallbackStatus(CardSession cliprv30) {
        NfcA nfcA;
        CardTransceiver sendReceiveObj = cliprv30.transceiver;
        byte[] rsp = null;
        byte[] authRsp;

        try {
            // Reconnect before sending the next command
            if (cliprv30.transceiver.connection().isConnected()) {
                cliprv30.transceiver.connection().close();
            }
            if (!cliprv30.transceiver.connection().isConnected()) {
                cliprv30.transceiver.connection().connect();
            }
            // The reply to this probe picks the path: a thrown error leads to the probe in the
            // catch block, a leading zero byte leads to a second probe after reconnecting, and a
            // nine-byte reply is checked for ULTRALIGHT_C.
            authRsp = sendReceiveObj.transceive(CardSession.commands().commandWithParameter((byte) 0x1A, (byte) 0));
        } catch (TransceiveException ce) {
            try {
                // A failure here is swallowed, leaving rsp null so that the SAK decides.
                rsp = sendReceiveObj.transceive(CardSession.commands().commandWithParameter((byte) 0x30, (byte) 0x20));
            } catch (TransceiveException access) {
            }

            // A reply of two or more bytes is reported as LARGE_MEMORY_TAG. Otherwise a SAK of 0
            // gives ULTRALIGHT and any other SAK gives UNSUPPORTED.
            if (rsp == null || rsp.length < 2) {
                nfcA = NfcA.get(getTag());
                short sak = nfcA.getSak();
                try {
                    // The NfcA handle is closed once the SAK is read; a close error is only
                    // printed and does not change the result.
                    nfcA.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (sak == 0)
                    return CardType.ULTRALIGHT;
                else
                    return CardType.UNSUPPORTED;
            } else {
                return CardType.LARGE_MEMORY_TAG;
            }
        }


        // Checked before the length test, so a nine-byte reply that starts with zero takes this
        // branch, not the ULTRALIGHT_C check.
        if (authRsp != null && authRsp.length > 0 && authRsp[0] == 0) {
            try {
                // Reconnects again, then repeats the same probe and SAK decision as the error path
                // above.
                if (cliprv30.transceiver.connection().isConnected()) {
                    cliprv30.transceiver.connection().close();
                }
                if (!cliprv30.transceiver.connection().isConnected()) {
                    cliprv30.transceiver.connection().connect();
                }
                rsp = sendReceiveObj.transceive(CardSession.commands().commandWithParameter((byte) 0x30, (byte) 0x20));
            } catch (TransceiveException ce) {
            }

            if (rsp == null || rsp.length < 2) {
                nfcA = NfcA.get(getTag());
                short sak = nfcA.getSak();
                try {
                    nfcA.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sak == 0)
                    return CardType.ULTRALIGHT;
                else
                    return CardType.UNSUPPORTED;
            } else {
                return CardType.LARGE_MEMORY_TAG;
            }
        } else if (authRsp != null && authRsp.length == 9) {
            // Only a nine-byte reply starting with 0xAF counts as ULTRALIGHT_C; a null or empty
            // reply, or any other length, falls to UNSUPPORTED.
            if (authRsp[0] == (byte) 0xAF) {
                return CardType.ULTRALIGHT_C;
            } else {
                return CardType.UNSUPPORTED;
            }
        } else {
            return CardType.UNSUPPORTED;
        }
    }
}
