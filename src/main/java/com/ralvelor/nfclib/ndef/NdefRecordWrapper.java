/*
 * Wraps an android.nfc.NdefRecord so callers can build and read NDEF records through this class.
 * Every constructor and static factory either receives a platform record or asks NdefRecord to
 * build one, then stores it. Each accessor, conversion and Object method forwards to that stored
 * record. The TNF codes are written as literals, while the RTD type arrays are taken from the
 * platform class.
 */
package com.ralvelor.nfclib.ndef;

import android.nfc.NdefRecord;

public class NdefRecordWrapper {

    public static final short TNF_EMPTY = 0;

    public static final short TNF_WELL_KNOWN = 1;

    public static final short TNF_MIME_MEDIA = 2;

    public static final short TNF_ABSOLUTE_URI = 3;

    public static final short TNF_EXTERNAL_TYPE = 4;

    public static final short TNF_UNKNOWN = 5;

    public static final short TNF_UNCHANGED = 6;

    /**
     * These fields share the platform's own array objects rather than holding copies, so a write
     * to any element is also seen through NdefRecord.
     */
    public static final byte[] RTD_TEXT = NdefRecord.RTD_TEXT;

    public static final byte[] RTD_URI = NdefRecord.RTD_URI;

    public static final byte[] RTD_SMART_POSTER = NdefRecord.RTD_SMART_POSTER;

    public static final byte[] RTD_ALTERNATIVE_CARRIER = NdefRecord.RTD_ALTERNATIVE_CARRIER;

    public static final byte[] RTD_HANDOVER_CARRIER = NdefRecord.RTD_HANDOVER_CARRIER;
    public static final byte[] RTD_HANDOVER_REQUEST = NdefRecord.RTD_HANDOVER_REQUEST;

    public static final byte[] RTD_HANDOVER_SELECT = NdefRecord.RTD_HANDOVER_SELECT;

    /**
     * Set once by a constructor. If the first constructor is given null, every forwarding method
     * below throws NullPointerException.
     */
    private NdefRecord ndefRecord;

    public NdefRecordWrapper(NdefRecord ndefRecord) {
        this.ndefRecord = ndefRecord;
    }

    public NdefRecordWrapper(short tnf, byte[] type,
            byte[] id, byte[] payload) {
        // The platform constructor throws IllegalArgumentException when type, id or payload do not
        // suit the given tnf.
        this.ndefRecord = new NdefRecord(tnf, type, id, payload);
    }

    @Deprecated
    public NdefRecordWrapper(byte[] data) throws android.nfc.FormatException {
        // Parses a serialized record and throws FormatException when the bytes are malformed.
        this.ndefRecord = new NdefRecord(data);
    }

    public static NdefRecordWrapper  createApplicationRecord(String packageName) {
        NdefRecord ndefRecord = NdefRecord.createApplicationRecord(packageName);
        return new NdefRecordWrapper(ndefRecord);
    }

    public static NdefRecordWrapper createUri(android.net.Uri uri) {
        NdefRecord ndefRecord = NdefRecord.createUri(uri);
        return new NdefRecordWrapper(ndefRecord);
    }

    public static NdefRecordWrapper createUri(String uriString) {
        NdefRecord ndefRecord = NdefRecord.createUri(uriString);
        return new NdefRecordWrapper(ndefRecord);
    }

    public static NdefRecordWrapper createMime(String mimeType, byte[] mimeData) {
        NdefRecord ndefRecord = NdefRecord.createMime(mimeType, mimeData);
        return new NdefRecordWrapper(ndefRecord);
    }

    public static NdefRecordWrapper createExternal(String domain, String type, byte[] data) {
        NdefRecord ndefRecord = NdefRecord.createExternal(domain, type, data);
        return new NdefRecordWrapper(ndefRecord);
    }

    public short getTnf()
    {
        return ndefRecord.getTnf();
    }

    public byte[] getType()
    {
        return ndefRecord.getType();
    }

    public byte[] getId()
    {
        return ndefRecord.getId();
    }

    public byte[] getPayload()
    {
        return ndefRecord.getPayload();
    }

    @Deprecated
    public byte[] toByteArray()
    {
        return ndefRecord.toByteArray();
    }

    public String toMimeType() {
        return ndefRecord.toMimeType();
    }

    public android.net.Uri toUri () {
        return ndefRecord.toUri();
    }

    @Override
    public int hashCode() {
        return ndefRecord.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when their wrapped records are equal, which agrees with hashCode.
        // A bare NdefRecord never equals a wrapper.
        return obj instanceof NdefRecordWrapper && ndefRecord.equals(((NdefRecordWrapper) obj).ndefRecord);
    }

    @Override
    public String toString() {
        return ndefRecord.toString();
    }

    /**
     * Returns the wrapped instance itself, for passing to platform NFC APIs.
     */
    public NdefRecord getNdefRecord() {
        return ndefRecord;
    }

}
