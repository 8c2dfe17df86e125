/*
 * Wraps an Android NdefMessage so the tag classes see only INdefMessage; raw bytes are parsed once
 * in the constructor and serialized again on request.
 */
package com.ralvelor.nfclib.ndef;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * {@link INdefMessage} over Android's {@link NdefMessage}.
 */
public class NdefMessageWrapper implements INdefMessage {

    private final NdefMessage message;

    public NdefMessageWrapper(byte[] data) {
        try {
            // Parsing happens here, so a malformed message fails at construction instead of at
            // write time.
            this.message = new NdefMessage(data);
        } catch (FormatException e) {
            // The FormatException's message is carried over into a UsageException.
            throw new UsageException(e.getMessage());
        }
    }

    private NdefMessageWrapper(NdefMessage message) {
        this.message = message;
    }

    /** A message of one empty record, as an empty NDEF TLV holds. */
    public static NdefMessageWrapper getEmptyNdefRecord() {
        // Android's NdefRecord constructor takes the null type, id and payload as empty.
        return new NdefMessageWrapper(new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)));
    }

    @Override
    public byte[] toByteArray() {
        return message.toByteArray();
    }
}
