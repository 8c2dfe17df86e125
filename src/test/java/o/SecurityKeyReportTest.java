/*
 * Runs the device report over a card scripted from a text tag image and checks the text it
 * collects. report() writes the image to a temporary file, loads it as a Tag and opens its IsoDep
 * link. It then lets DeviceReport.printInfo write into a ScanSession and returns that session's
 * text. The first test scripts answers to two commands that carry the applet ids shown in the
 * expected headings. The second test scripts no commands and expects nothing.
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

/** The security key report: the management applet's firmware data and the OATH applet. */
@RunWith(RobolectricTestRunner.class)
public class SecurityKeyReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void reportsFirmwareAndOathApplet() throws Exception {
        String text = report("uid: 08 12 34 56\ntech: NfcA IsoDep\natqa: 04 00\nsak: 20\nhist: 80\n"
                + "cmd 00 A4 04 00 08 A0 00 00 05 27 47 11 17 00: 05 04 03 07 01 02 03 04 05 06 90 00\n"
                + "cmd 00 A4 04 00 07 A0 00 00 05 27 21 01 00: 79 03 05 04 03 71 04 01 02 03 04 90 00\n");
        // The report must open with the management applet heading, a blank line and the firmware
        // line, so any text printed before this block fails the check.
        assertTrue(text, text.startsWith("Management applet (A000000527471117)\n\nFirmware version: 5.4.3\n"));
        assertTrue(text, text.contains("Programming sequence no.: 7\n"));
        assertTrue(text, text.contains("OATH applet (A0000005272101)\n"));
    }

    @Test
    public void otherCardsGetNoLines() throws Exception {
        // Without scripted answers neither applet is found, and printInfo must add no text at all,
        // not even a heading.
        assertEquals("", report("uid: 08 12 34 56\ntech: NfcA IsoDep\natqa: 04 00\nsak: 20\nhist: 80\n"));
    }

    /**
     * Each call writes a fresh temporary file, so the two tests never share an image.
     */
    private String report(String image) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), image.getBytes(StandardCharsets.US_ASCII));
        Tag tag = ImageTag.load(file);
        IsoDep.get(tag).connect();
        ScanSession session = new ScanSession(tag);
        DeviceReport.printInfo(session);
        return session.getText();
    }
}
