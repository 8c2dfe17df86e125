/*
 * Base class that pulls four values from a tag record wrapper at construction: the NDEF record's
 * payload bytes, a label string, an Android context and an integer flags value. Subclasses read
 * them through the protected final fields.
 */
package o;

import android.content.Context;
import android.nfc.NdefRecord;

import app.NdefRecordWrapper;

/**
 * This is used to create common members for TagPayload.
 */
public abstract class TagPayload {
    protected final byte[] payload;
    protected final String label;
    protected final Context context;
    protected final int flags;

    public TagPayload(NdefRecordWrapper tagData) {
        // Each field is fetched by its own NdefRecordWrapper.invoke call on the same wrapper.
        payload = ((NdefRecord) NdefRecordWrapper.invoke(new Object[]{tagData}, -2055877137, 2055877138, System.identityHashCode(tagData))).getPayload();
        label = (String) NdefRecordWrapper.invoke(new Object[]{tagData}, -1033254701, 1033254714, System.identityHashCode(tagData));
        context = (Context) NdefRecordWrapper.invoke(new Object[]{tagData}, 1505775396, -1505775380, System.identityHashCode(tagData));
        flags = ((Integer) NdefRecordWrapper.invoke(new Object[]{tagData}, 861869580, -861869578, System.identityHashCode(tagData))).intValue();
    }
}
