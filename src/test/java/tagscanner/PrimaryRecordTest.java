package tagscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.nfc.NdefRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimaryRecordTest {

    @Test
    public void ndefRecordsAreDecoded() {
        assertEquals("URI: https://example.org", PrimaryRecord.describe(NdefRecord.createUri("https://example.org")));
        assertEquals("Text\n  encoding: UTF-8\n  lang: \"en\"\n  text: \"Hello\"", PrimaryRecord.describe(NdefRecord.createTextRecord("en", "Hello")));
        assertEquals("MIME type text/vcard, 34 bytes\nBEGIN: VCARD\nEMAIL: <url link=\"mailto:jo@example.org\">jo@example.org</url>",
                PrimaryRecord.describe(NdefRecord.createMime("text/vcard", "BEGIN:VCARD\nEMAIL:jo@example.org\r\n".getBytes())));
        NdefRecord signature = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Sig".getBytes(), new byte[0], new byte[]{0x20, 0x0B, 0x02, 0x00, 0x00, 0x00});
        assertTrue(PrimaryRecord.describe(signature).startsWith("Signature\n  Version: 2.0\n  Signature type: ECDSA P256"));
    }

    @Test
    public void textRecordWithABadLanguageLengthIsNotReadAsText() {
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], new byte[]{0x05, 'e'});
        assertEquals("Text\n  encoding: UTF-8\n\nError parsing NDEF Text record\n  payload: 05 65", PrimaryRecord.describe(record));
    }
}
