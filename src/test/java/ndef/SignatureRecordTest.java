/*
 * Checks how SignatureRecord renders a well-known "Sig" NDEF record as text, for a full payload
 * and for one too short to parse, and that two wrappers over the same message or the same empty
 * record compare equal. Each signature case builds a raw NdefRecord, wraps it in RawRecord and
 * then SignatureRecord, and searches the text that describe appends to a StringBuilder.
 */
package ndef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ralvelor.nfclib.ndef.NdefRecordWrapper;

import nfc.NdefMessageWrapper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignatureRecordTest {

    private static String describe(byte[] payload) {
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Sig".getBytes(), new byte[0], payload);
        StringBuilder sb = new StringBuilder();
        new SignatureRecord(new RawRecord(record, "  ")).describe(sb);
        return sb.toString();
    }

    /** A signature, a chain of one certificate under the given header, and the URI if not null. */
    private static String describe(int chainHeader, String certificateUri) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        // The bytes around the chain header are the same in every case, and the DE AD BE EF run
        // among them is what the hex line asserted below shows.
        payload.writeBytes(new byte[]{0x20, 0x0B, 0x02, 0x00, 0x04, (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF,
                (byte) chainHeader, 0x00, 0x02, 0x30, 0x31});
        if (certificateUri != null) {
            // The URI goes in as a zero byte, a one-byte length and its ASCII bytes; write keeps
            // only the low eight bits of the length, so it is right only below 256, such as 24 for
            // the URI used below.
            payload.write(0);
            payload.write(certificateUri.length());
            payload.writeBytes(certificateUri.getBytes(StandardCharsets.US_ASCII));
        }
        return describe(payload.toByteArray());
    }

    @Test
    public void signatureRecordIsDescribed() {
        // Bit 7 of the chain header set: a certificate URI follows the certificates.
        String text = describe(0x81, "https://ca.example.com/c");
        assertTrue(text, text.contains("Signature type: ECDSA P256"));
        assertTrue(text, text.contains("Hash type: SHA-256"));
        assertTrue(text, text.contains("<mono> DE AD BE EF"));
        assertTrue(text, text.contains("Certificate URI:https://ca.example.com/c\n"));

        // Bit 7 clear: no certificate URI.
        text = describe(0x01, null);
        assertTrue(text, text.contains("Certificate chain containing 1 certificate\n"));
        assertFalse(text, text.contains("Certificate URI"));
        assertFalse(text, text.contains("ERROR"));
    }

    @Test
    public void shortPayloadIsAnError() {
        // A single byte is too short to parse, and the error comes back inside the text rather
        // than as an exception.
        assertTrue(describe(new byte[]{0x20}).contains("[ERROR: not enough data]"));
    }

    @Test
    public void wrappersOfTheSameMessageAreEqual() {
        // Both wrappers get the same serialized one-record message, so the check is that equals
        // holds between two distinct wrapper objects.
        byte[] message = new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)).toByteArray();
        assertEquals(new NdefMessageWrapper(message), new NdefMessageWrapper(message));
    }

    @Test
    public void wrappersOfTheSameRecordAreEqual() {
        assertEquals(new NdefRecordWrapper(NdefRecordWrapper.TNF_EMPTY, null, null, null),
                new NdefRecordWrapper(NdefRecordWrapper.TNF_EMPTY, null, null, null));
    }
}
