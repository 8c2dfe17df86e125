/*
 * Runs CardInfo.printCardInfo against an ImageTag loaded from a text image of a card, and checks
 * the report text that ScanSession collects. The image gives the tag's identity lines and then
 * each command with its canned response. The card application is selected first and its data
 * objects are read after that, and a failed select gives an empty report.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import card.ScanSession;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nfcdevice.ImageTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The OpenPGP card report: the card's data objects, read with GET DATA, as report lines. */
@RunWith(RobolectricTestRunner.class)
public class OpenPgpCardTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reportsCardholderAndApplication() throws Exception {
        // Each cmd line pairs a command APDU with the response the tag returns for it; 90 00 ends
        // a successful response, and 6A 88 and 6A 82 are error status words.
        String image = "uid: 08 12 34 56\ntech: NfcA IsoDep\natqa: 04 00\nsak: 20\nhist: 80\n"
                + "cmd 00 A4 04 00 06 D2 76 00 01 24 01 00: 90 00\n"
                // cardholder related data: name "Doe<<Jo", language "en", sex 1
                + "cmd 00 CA 00 65 00: 65 12 5B 07 44 6F 65 3C 3C 4A 6F 5F 2D 02 65 6E 5F 35 01 31 90 00\n"
                // application related data: AID of version 3.4, manufacturer 0006, serial 12345678
                + "cmd 00 CA 00 6E 00: 6E 12 4F 10 D2 76 00 01 24 01 03 04 00 06 12 34 56 78 00 00 90 00\n"
                + "cmd 00 CA 00 5E 00: 6A 88\n"
                + "cmd 00 CA 5F 50 00: 6A 88\n";
        String text = report(image);

        // The name stored as Doe<<Jo is reported as Jo Doe, with the part after << first, and the
        // version 3.4 below comes from the bytes 03 04 inside the application ID.
        assertTrue(text, text.startsWith("OpenPGP card\n\tName of cardholder: Jo Doe\n\tLanguage prefs: en\n\tSex: male\n"));
        assertTrue(text, text.contains("\tApplication ID: D2760001240103040006123456780000\n\tVersion: 3.4\n"
                + "\tManufacturer: Yubico\n\tSerial no.: 12345678\n"));
        // A data object answered with an error status is reported as [unknown] rather than left
        // out.
        assertTrue(text, text.contains("\tLogin data: [unknown]\n"));
    }

    @Test
    public void otherCardsGetNoLines() throws Exception {
        // When the select gets an error status, the report is empty, without even a heading line.
        assertEquals("", report("uid: 08 12 34 56\ntech: NfcA IsoDep\natqa: 04 00\nsak: 20\nhist: 80\n"
                + "cmd 00 A4 04 00 06 D2 76 00 01 24 01 00: 6A 82\n"));
    }

    private String report(String image) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), image.getBytes(StandardCharsets.US_ASCII));
        Tag tag = ImageTag.load(file);
        // IsoDep is connected before the session is built, and the report collects in the session
        // until getText returns it whole.
        IsoDep.get(tag).connect();
        ScanSession session = new ScanSession(tag);
        CardInfo.printCardInfo(session);
        return session.getText();
    }
}
