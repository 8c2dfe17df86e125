/*
 * Wraps an Android NdefMessage parsed from raw bytes, exposing it as a ByteArrayProvider and
 * handing serialization, equality, hashing and text form to that message.
 */
package nfc;

import android.nfc.FormatException;
import android.nfc.NdefMessage;

public final class NdefMessageWrapper implements ByteArrayProvider {
    private NdefMessage message = null;

    public NdefMessageWrapper(byte[] bArr) {
        try {
            this.message = new NdefMessage(bArr);
        } catch (FormatException e) {
            // The constructor declares no throws clause, so parse failures leave as an unchecked
            // MalformedNdefException that carries only the original message text.
            throw new MalformedNdefException(e.getMessage());
        }
    }

    @Override
    public final byte[] getBytes() {
        return this.message.toByteArray();
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NdefMessageWrapper && this.message.equals(((NdefMessageWrapper) obj).message);
    }

    @Override
    public final String toString() {
        return this.message.toString();
    }
}
