package ndef;

import static org.junit.Assert.assertTrue;

import android.nfc.NdefRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureRecordTest {

    private static String describe(byte[] payload) {
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Sig".getBytes(), new byte[0], payload);
        StringBuilder sb = new StringBuilder();
        new SignatureRecord(new RawRecord(record, "  ")).describe(sb);
        return sb.toString();
    }

    @Test
    public void signatureRecordIsDescribed() {
        String text = describe(new byte[]{0x20, 0x0B, 0x02, 0x00, 0x04, (byte) 0xDE, (byte) 0xAD, (byte) 0xBE, (byte) 0xEF, 0x00});
        assertTrue(text, text.contains("Signature type: ECDSA P256"));
        assertTrue(text, text.contains("Hash type: SHA-256"));
        assertTrue(text, text.contains("<mono> DE AD BE EF"));
    }

    @Test
    public void shortPayloadIsAnError() {
        assertTrue(describe(new byte[]{0x20}).contains("[ERROR: not enough data]"));
    }
}
