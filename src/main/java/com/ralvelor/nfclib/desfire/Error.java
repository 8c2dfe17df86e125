package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.exceptions.PICCException;

/** Status-word checks of the prime commands. */
final class Error {
    private Error() {
    }

    /**
     * Accepts 90 00 (ISO success), 91 00 (native success wrapped in ISO) and 91 AF (more frames
     * follow, as in the first part of an authentication); any other status word, or a missing
     * one, is a card error.
     */
    static void checkForISO7816Error(byte[] sw) {
        if (sw == null || sw.length != 2) {
            throw new PICCException("Missing status word");
        }
        if ((sw[0] == (byte) 0x90 || sw[0] == (byte) 0x91) && sw[1] == 0x00) {
            return;
        }
        if (sw[0] == (byte) 0x91 && sw[1] == (byte) 0xAF) {
            return;
        }
        throw new PICCException(String.format("Card error %02X%02X", sw[0] & 0xFF, sw[1] & 0xFF));
    }
}
