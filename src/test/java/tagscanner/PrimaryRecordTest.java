/*
 * Feeds hand-built NdefRecord objects to PrimaryRecord.describe and compares the text it returns.
 * The records cover URI, Text, vCard MIME, signature and device-information types, plus empty and
 * malformed payloads. The expected strings show the layout: a heading line and then indented or
 * labelled fields. Values taken from the record are XML-escaped, and a parse failure appends an
 * error line and the payload in hex.
 */
package tagscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.nfc.NdefRecord;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimaryRecordTest {

    @Test
    public void ndefRecordsAreDecoded() {
        assertEquals("URI: https://example.org", PrimaryRecord.describe(NdefRecord.createUri("https://example.org")));
        assertEquals("Text\n  encoding: UTF-8\n  lang: \"en\"\n  text: \"Hello\"", PrimaryRecord.describe(NdefRecord.createTextRecord("en", "Hello")));
        // The byte count covers the whole payload including its CRLF, 34 bytes. Property names
        // come back spaced, and the e-mail value is wrapped in a url link element.
        assertEquals("MIME type text/vcard, 34 bytes\nBEGIN: VCARD\nEMAIL: <url link=\"mailto:jo@example.org\">jo@example.org</url>",
                PrimaryRecord.describe(NdefRecord.createMime("text/vcard", "BEGIN:VCARD\nEMAIL:jo@example.org\r\n".getBytes())));
        // Version 2.0, a signature URI (type 0x8B) of 34 bytes, no certificate.
        String signature = PrimaryRecord.describe(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Sig".getBytes(), new byte[0],
                "\40\213\2\0\42https://s.example.com/sig?id=7&k=2\0".getBytes(StandardCharsets.ISO_8859_1)));
        // The & taken from the record's URI is written as &amp;, so the description can be
        // embedded in the XML report.
        assertTrue(signature, signature.contains("https://s.example.com/sig?id=7&amp;k=2\n"));
        // Device information entries: type, length, value.
        assertEquals("Device information\nManufacturer: Tom &amp; Jerry\nDevice name: \"&lt;lab&gt;\"", PrimaryRecord.describe(new NdefRecord(
                NdefRecord.TNF_WELL_KNOWN, "Di".getBytes(), new byte[0], "\0\13Tom & Jerry\2\5<lab>".getBytes(StandardCharsets.US_ASCII))));
        // The first entry is still printed. The one of type 3 ends parsing, and the error dumps
        // the whole payload, not just the rest.
        assertEquals("Device information\nManufacturer: ACME\n\nError parsing NDEF record\n  payload: 00 04 41 43 4D 45 03 08 61 62 63 64 65 66 67 68",
                PrimaryRecord.describe(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Di".getBytes(), new byte[0],
                        "\0\4ACME\3\10abcdefgh".getBytes(StandardCharsets.US_ASCII))));
    }

    @Test
    public void emptyVCardRecordIsShownWithoutError() {
        // An empty payload produces just the header line with the 0 byte count and no parse error.
        assertEquals("MIME type text/vcard, 0 bytes", PrimaryRecord.describe(NdefRecord.createMime("text/vcard", new byte[0])));
    }

    @Test
    public void textRecordWithABadLanguageLengthIsNotReadAsText() {
        // The status byte 0x05 asks for a five-byte language code, but only one byte follows. The
        // encoding line is still printed, then the Text parse error and the raw payload.
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], new byte[]{0x05, 'e'});
        assertEquals("Text\n  encoding: UTF-8\n\nError parsing NDEF Text record\n  payload: 05 65", PrimaryRecord.describe(record));
    }
}
