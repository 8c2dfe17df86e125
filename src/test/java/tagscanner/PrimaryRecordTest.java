package tagscanner;

import static org.junit.Assert.assertEquals;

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
        assertEquals("MIME type text/vcard, 3 bytes", PrimaryRecord.describe(NdefRecord.createMime("text/vcard", new byte[]{1, 2, 3})));
    }

    @Test
    public void textRecordWithABadLanguageLengthIsNotReadAsText() {
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], new byte[]{0x05, 'e'});
        assertEquals("Text\n  encoding: UTF-8\n\nError parsing NDEF Text record\n  payload: 05 65", PrimaryRecord.describe(record));
    }
}
