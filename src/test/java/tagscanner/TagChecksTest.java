/*
 * Runs the full scan of TagXmlTask on text tag images, with no screen, and reads the verdicts from
 * the sections of the returned XML. A MIFARE Classic base image with only a trailer block gets a
 * different block 0 in each clone-check test. A smart card image answers three scripted commands
 * with a CHUID, whose FASC-N is built bit by bit by fascn(), and a payment directory. value()
 * looks up one titled entry in a section.
 */
package tagscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import core.ReportPageFragment;
import nfcdevice.ImageTag;

/** The checks of a full scan, as their verdicts appear in the XML report. */
@RunWith(RobolectricTestRunner.class)
public class TagChecksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The base Classic image has only a sector trailer; each clone test appends its own block 0,
     * the one under judgement.
     */
    private static final String CLASSIC = "uid: 2D 3E 4F 50\ntech: NfcA MifareClassic\natqa: 04 00\nsak: 08\n"
            + "block 3: FF FF FF FF FF FF FF 07 80 69 FF FF FF FF FF FF\n";

    /**
     * onPreExecute() runs before run() to keep the task's call order, and the XML report comes
     * back on the test thread.
     */
    private String scan(String image) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), image.getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, ImageTag.load(file));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagXmlTask task = new TagXmlTask(null, activity, intent);
        task.onPreExecute();
        return (String) task.run();
    }

    /**
     * When the title is missing, the whole section is returned as text, so the failing assertion
     * shows what was there instead.
     */
    private static String value(String xml, int section, String title) {
        for (String[] entry : ReportPageFragment.parseSection(xml, section)) {
            if (entry[0].equals(title)) {
                return entry[1];
            }
        }
        return Arrays.deepToString(ReportPageFragment.parseSection(xml, section).toArray());
    }

    @Test
    public void genuineBlock0PassesTheCloneCheck() throws Exception {
        // BCC 0x0C, SAK 0x88 and revision 0xC8 as NXP writes them
        String xml = scan(CLASSIC + "block 0: 2D 3E 4F 50 0C 88 04 00 C8 47 00 20 00 00 00 16\n");
        assertEquals("No sign of a clone", value(xml, 0, "Clone check"));
        // Besides the verdict, the report names the manufacturer read from the same block.
        assertTrue(xml, xml.contains("Manufacturer: NXP Semiconductors"));
    }

    @Test
    public void productionDateInTheFutureIsAPossibleClone() throws Exception {
        // Bytes 12..15 are not empty: week 20 of 2039 is checked as the production date.
        String xml = scan(CLASSIC + "block 0: 2D 3E 4F 50 0C 88 04 00 C8 47 00 20 41 42 20 39\n");
        assertEquals("Possible clone", value(xml, 0, "Clone check"));
    }

    @Test
    public void fudanBlock0IsAPossibleClone() throws Exception {
        // This block differs from the genuine one from its sixth byte on; the report rates it a
        // possible clone and names FUDAN.
        String xml = scan(CLASSIC + "block 0: 2D 3E 4F 50 0C 08 04 00 62 63 64 65 66 67 68 69\n");
        assertEquals("Possible clone", value(xml, 0, "Clone check"));
        assertTrue(xml, xml.contains("FUDAN"));
    }

    /** FASC-N characters as 4 data bits, least significant first, and an odd parity bit. */
    private static String fascn(String chars) {
        StringBuilder bits = new StringBuilder();
        for (char c : chars.toCharArray()) {
            // Digits keep their own value, and '[', '-' and ']' take 11, 13 and 15. For example
            // '[' is 11, binary 1011, written least significant bit first as 1,1,0,1; those are
            // three ones, so the parity bit is 0 and the group is 11010.
            int n = c == '[' ? 11 : c == '-' ? 13 : c == ']' ? 15 : c - '0';
            int ones = 0;
            for (int i = 0; i < 4; i++) {
                bits.append((n >> i) & 1);
                ones += (n >> i) & 1;
            }
            // The parity bit makes the number of ones in every five-bit group odd.
            bits.append(ones % 2 == 0 ? 1 : 0);
        }
        StringBuilder hex = new StringBuilder();
        // Slices are taken eight bits at a time, so the bit count must be a multiple of 8, or
        // substring throws.
        for (int i = 0; i < bits.length(); i += 8) {
            hex.append(String.format("%02X ", Integer.parseInt(bits.substring(i, i + 8), 2)));
        }
        return hex.toString();
    }

    @Test
    public void pivChuidAndEmvApplicationsOfASmartCard() throws Exception {
        String fascn = "[9999-9999-999999-0-1-0000000000300001]";
        // The 39 characters would give 195 bits, which do not make whole bytes. Appending "0"
        // gives 40 characters, 200 bits, 25 bytes. The assertion below then expects the text
        // without that extra character.
        String chuid = "30 19 " + fascn(fascn + "0")
                + "34 10 01 23 45 67 89 AB CD EF 01 23 45 67 89 AB CD EF 35 08 32 30 33 30 31 32 33 31 FE 00";
        // The image answers three commands: the first only with 90 00, the second with the CHUID
        // block and the third with a directory listing one application, A00001.
        String image = "uid: 08 12 34 56\ntech: NfcA IsoDep\natqa: 04 00\nsak: 20\nhist: 80\n"
                + "cmd 00 A4 04 00 0B A0 00 00 03 08 00 00 10 00 01 00 00: 90 00\n"
                + "cmd 00 CB 3F FF 05 5C 03 5F C1 02: 53 39 " + chuid + " 90 00\n"
                + "cmd 00 A4 04 00 0E 32 50 41 59 2E 53 59 53 2E 44 44 46 30 31 00: 6F 1C 84 0E 32 50 41 59 2E 53 59"
                + " 53 2E 44 44 46 30 31 A5 0A BF 0C 07 61 05 4F 03 A0 00 01 90 00\n";
        String xml = scan(image);

        // The Applets entry in section 0 records that the CHUID was read, and the decoded fields
        // appear in section 2 under Checks.
        assertEquals("PIV CHUID read", value(xml, 0, "Applets"));
        String checks = value(xml, 2, "Checks");
        assertTrue(checks, checks.contains("FASC-N: " + fascn));
        // The GUID's 16 bytes are shown in lower-case hex grouped 8-4-4-4-12, and the date's ASCII
        // digits are shown with slashes.
        assertTrue(checks, checks.contains("GUID: 01234567-89ab-cdef-0123-456789abcdef"));
        assertTrue(checks, checks.contains("Expiration date: 2030/12/31"));
        assertEquals("1 found", value(xml, 0, "EMV applications"));
        assertTrue(xml, xml.contains("A00001"));
    }
}
