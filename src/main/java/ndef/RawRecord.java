package ndef;

import android.nfc.NdefRecord;

/**
 * An NDEF record to describe, with the indent of its description lines.
 */
public final class RawRecord {
    final NdefRecord record;
    final String indent;

    public RawRecord(NdefRecord record, String indent) {
        this.record = record;
        this.indent = indent;
    }
}
