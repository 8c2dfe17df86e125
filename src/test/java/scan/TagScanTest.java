/*
 * Each test passes a text tag image through the real scan screen and asserts on three things: the
 * text in the views, the single row written to the scan history provider, and the report data kept
 * in that row. scan() dispatches the tag through the shadow NFC adapter and await() pumps the main
 * looper until the screen reaches FILLED. check() then ties the shown text to the stored row.
 * Tests that need a recreated screen, the history list or a task result delivered by hand drive
 * ActivityController, ScanList or TagXmlTask themselves.
 */
package scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;
import com.ralvelor.taginfo.activities.ScanList;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.NfcTagHelper;
import core.ReportPageFragment;
import nfcdevice.ImageTag;
import tagscanner.TagXmlTask;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A tag image held to the running scan screen: reader mode hands it to MainView, which reads it,
 * shows its report in the tabs and saves it to the scan history, one tag family a test.
 */
@RunWith(RobolectricTestRunner.class)
public class TagScanTest {
    /**
     * The shared NTAG image holds an NDEF URI message, an answer to cmd 60 that reports show as
     * nfca_version, and four pages that appear as ultralight_pages. Tests append lines such as a
     * cmd 3C00 answer or lost-after to it.
     */
    private static final String NTAG = "uid: 04 5A 3B 12 C4 6D 80\ntech: NfcA MifareUltralight Ndef\natqa: 44 00\nsak: 00\n"
            + "ndef: D1 01 0C 55 04 65 78 61 6D 70 6C 65 2E 6F 72 67\ncmd 60: 00 04 04 02 01 00 0F 03\n"
            + "page 0: 04 5A 3B ED\npage 1: 12 C4 6D 80\npage 2: 3B 48 00 00\npage 3: E1 10 12 00\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    /**
     * Runs before every test and turns on the NFC system feature, because scan() takes the default
     * adapter to dispatch tags through it.
     */
    @Before
    public void nfc() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** Starts the scan screen, holds the tag of the image to it and waits for the report. */
    private MainView scan(String image) throws Exception {
        return scan(Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup(), image);
    }

    /**
     * The controller must already be set up, because the tag is dispatched to the activity that is
     * running now and no new intent is sent.
     */
    private MainView scan(ActivityController<MainView> controller, String image) throws Exception {
        MainView activity = controller.get();
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(tag(image));
        return await(activity);
    }

    /**
     * Each call writes a new temporary file, so a test that builds several tags keeps every image.
     */
    private Tag tag(String image) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), image.getBytes(StandardCharsets.UTF_8));
        return ImageTag.load(file);
    }

    /**
     * Idling the main looper runs whatever the scan has posted back; the sleep spaces the rounds.
     * The loop allows up to 500 rounds of 20 ms, about 10 s, and the assertEquals afterwards fails
     * with the last state if the screen never fills.
     */
    private static MainView await(MainView activity) throws Exception {
        for (int i = 0; i < 500 && activity.getTagScanState() != MainView.ScreenState.FILLED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(MainView.ScreenState.FILLED, activity.getTagScanState());
        return activity;
    }

    /**
     * Walks the view tree depth first and writes the text of every TextView, Buttons included, on
     * a line of its own. Callers can then search the whole screen with contains().
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The one history row: uid, title, data, hasndef, taglost. */
    private String[] onlyRow() {
        // Exactly one row must exist, so every test counts on starting with an empty history. The
        // cursor is closed by try-with-resources even when the assertion fails.
        try (Cursor cursor = app.getContentResolver().query(ScanHistory.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // All five columns are read as strings, so the hasndef and taglost flags come back as
            // "0" or "1" text, in the index order that callers use.
            return new String[]{cursor.getString(cursor.getColumnIndexOrThrow("uid")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")), cursor.getString(cursor.getColumnIndexOrThrow("data")),
                cursor.getString(cursor.getColumnIndexOrThrow("hasndef")), cursor.getString(cursor.getColumnIndexOrThrow("taglost"))};
        }
    }

    private String scanAndCheck(String image, String family, String uid) throws Exception {
        return check(scan(image), family, uid);
    }

    /**
     * The UID is shown with colons but stored without them, for example "04:5A:3B:12:C4:6D:80" is
     * stored as "045A3B12C46D80". The stored title must equal the family name exactly. Returns the
     * data column, the report XML, for each test's own assertions.
     */
    private String check(MainView activity, String family, String uid) {
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains(family));
        assertTrue(shown, shown.contains(uid));
        String[] row = onlyRow();
        assertEquals(uid.replace(":", ""), row[0]);
        assertEquals(family, row[1]);
        assertEquals("0", row[4]);
        return row[2];
    }

    @Test
    public void ntagWithUriRecord() throws Exception {
        // The tag answers READ_SIG, so the originality check adds its verdict.
        String data = scanAndCheck(NTAG + "cmd 3C00: " + "00".repeat(32) + "\n", "MIFARE Ultralight / NTAG",
                "04:5A:3B:12:C4:6D:80");
        // The 32 zero bytes answering cmd 3C00 count as a signature that no key verifies, so the
        // verdict is present but negative.
        assertTrue(data, data.contains("URI: https://example.org"));
        assertTrue(data, data.contains("Signature cannot be verified"));
        // Full scan: the reader chain read the first pages and the version, shown beside the verdict.
        assertTrue(data, data.contains("ultralight_pages: 045A3BED12C46D803B480000E1101200"));
        assertTrue(data, data.contains("nfca_version: 0004040201000F03"));
        // Tech lists Android's technologies; Extra holds the verdict beside the signature block.
        List<String[]> tech = ReportPageFragment.parseSection(data, 3);
        // Section 3 is parsed into title/value pairs, and its second entry must be the Android
        // technology block naming MifareUltralight.
        assertTrue(data, tech.get(1)[0].equals("Android Technology Information") && tech.get(1)[1].contains("MifareUltralight"));
        String extra = Arrays.deepToString(ReportPageFragment.parseSection(data, 2).toArray());
        // Section 2 is flattened with deepToString so that one contains() call can match a whole
        // entry, title, value and type together.
        assertTrue(extra, extra.contains("[Checks, Originality check: Signature cannot be verified, text]")
                && extra.contains("ECDSA signature:") && !extra.contains("hexoutput"));
        // The URI record sets the hasndef flag of the row.
        assertEquals("1", onlyRow()[3]);
        // The history list reads the same provider, and idling lets its rows fill before their
        // text is read. It shows the UID without colons.
        ScanList history = Robolectric.buildActivity(ScanList.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String listed = texts(history.findViewById(android.R.id.list));
        assertTrue(listed, listed.contains("MIFARE Ultralight / NTAG") && listed.contains("045A3B12C46D80"));
    }

    @Test
    public void ntagWhoseReadSigAnswerIsNoSignatureGetsNoVerdict() throws Exception {
        // A four-byte answer to cmd 3C00 is not taken as a signature, so the report leaves out the
        // whole originality entry rather than showing a failed verdict.
        String data = scanAndCheck(NTAG + "cmd 3C00: 00 00 00 00\n", "MIFARE Ultralight / NTAG", "04:5A:3B:12:C4:6D:80");
        assertFalse(data, data.contains("Originality check"));
    }

    @Test
    public void classic1k() throws Exception {
        String data = scanAndCheck("uid: 8A 3F 22 71\ntech: NfcA MifareClassic\natqa: 04 00\nsak: 08\n"
                + "block 0: 8A 3F 22 71 E6 08 04 00 62 63 64 65 66 67 68 69\n"
                + "block 3: FF FF FF FF FF FF FF 07 80 69 FF FF FF FF FF FF\n",
                "MIFARE Classic 1K", "8A:3F:22:71");
        // The clone check of a full scan judged block 0 (its verdict takes the Tech section's place
        // of the memory content); the reader chain read the block too.
        assertTrue(data, data.contains("Clone check"));
        // getReaderState() is static, so it still holds the readers' raw results after the scan.
        // Its classic_block0 entry must match the image's block 0 line byte for byte.
        assertEquals("8A3F2271E60804006263646566676869", ImageTag.toHex(NfcTagHelper.getReaderState().results.get("classic_block0")));
    }

    @Test
    public void desfireStartsTheAppByItsTagIntent() throws Exception {
        // The tag intent of the manifest's filter starts the scan screen with the tag.
        Intent discovered = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                tag("uid: 04 62 51 8A 3C 49 80\ntech: NfcA IsoDep\natqa: 44 03\nsak: 20\nhist: 80\n"
                        + "cmd 9060000000: 04 01 01 12 00 1A 05 91 AF\n"));
        // The activity is built straight from the tag intent, with no adapter dispatch, and
        // await() is still needed because the read finishes asynchronously.
        MainView activity = Robolectric.buildActivity(MainView.class, discovered).setup().get();
        String data = check(await(activity), "MIFARE DESFire", "04:62:51:8A:3C:49:80");
        // The answer to cmd 9060000000 is stored as hex under isodep_version.
        assertTrue(data, data.contains("isodep_version: 04010112001A0591AF"));
    }

    @Test
    public void icodeNfcV() throws Exception {
        // The NfcV UID is displayed in reverse byte order: image bytes 3C 1A 5D 12 08 01 04 E0
        // give "E0:04:01:08:12:5D:1A:3C", and the stored uid is "E0040108125D1A3C".
        String data = scanAndCheck("uid: 3C 1A 5D 12 08 01 04 E0\ntech: NfcV\ndsfid: 00\nrespflags: 00\n"
                + "cmd 022B: 00 0F 3C 1A 5D 12 08 01 04 E0 00 00 1B 03 01\n", "ISO/IEC 15693 (ICODE)", "E0:04:01:08:12:5D:1A:3C");
        assertTrue(data, data.contains("nfcv_system_info: 000F3C1A5D12080104E000001B0301"));
    }

    @Test
    public void isoDepPaymentCard() throws Exception {
        // The payment directory lists one application (A0000000031010).
        String data = scanAndCheck("uid: 08 12 34 56\ntech: NfcA IsoDep\natqa: 04 00\nsak: 20\nhist: 00\n"
                + "cmd 00A404000E325041592E5359532E444446303100: 6F 23 84 0E 32 50 41 59 2E 53 59 53 2E 44 44 46 30 31"
                + " A5 11 BF 0C 0E 61 0C 4F 07 A0 00 00 00 03 10 10 87 01 01 90 00\n",
                "ISO/IEC 14443-4 smart card", "08:12:34:56");
        assertTrue(data, data.contains("EMV applications"));
        assertTrue(data, data.contains("A0000000031010"));
        // The raw answer is kept as well, and its hex starts with the image's first four answer
        // bytes.
        assertTrue(ImageTag.toHex(NfcTagHelper.getReaderState().results.get("isodep_ppse")).startsWith("6F23840E"));
    }

    @Test
    public void felicaIsIdentifiedThoughNoReaderTakesIt() throws Exception {
        // Only the NfcF technology and its pmm and system code are given. The family is still
        // named, but no memory is read.
        String data = scanAndCheck("uid: 01 2E 4C D3 8A 1B 22 09\ntech: NfcF\npmm: 03 01 4B 02 4F 49 93 FF\nsystemcode: 88 B4\n",
                "FeliCa", "01:2E:4C:D3:8A:1B:22:09");
        assertFalse(data, data.contains("Memory content"));
    }

    @Test
    public void nfcATagWithoutUltralightIsRead() throws Exception {
        // Without the MifareUltralight technology, the cmd 60 answer is still read and the tag
        // gets the generic Type A title.
        String data = scanAndCheck("uid: 04 11 22 33 44 55 66\ntech: NfcA\natqa: 44 00\nsak: 00\n"
                + "cmd 60: 00 53 04 02 01 00 0F 03\n", "ISO/IEC 14443-3 (Type A) tag", "04:11:22:33:44:55:66");
        assertTrue(data, data.contains("nfca_version: 0053040201000F03"));
    }

    @Test
    public void tagLostDuringTheChecksIsRecordedAsLost() throws Exception {
        // The tag answers the readers (READ, GET_VERSION) and the first command of the checks, then leaves the field.
        MainView activity = scan(NTAG + "lost-after: 3\n");
        String[] row = onlyRow();
        // The row is flagged as lost, and both the stored data and the screen carry the
        // scan_tag_lost text.
        assertEquals("1", row[4]);
        assertTrue(row[2], row[2].contains(app.getString(R.string.scan_tag_lost)));
        assertTrue(texts(activity.getWindow().getDecorView()).contains(app.getString(R.string.scan_tag_lost)));
    }

    @Test
    public void quickScanReadsOnlyWhatTheTagGives() throws Exception {
        // The setting is changed on a separate MainView, and the screen that scan() builds reads
        // it, so this test depends on it being shared.
        MainView drawer = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        drawer.findViewById(R.id.radio_btn_quick_scan).performClick();
        try {
            String data = scanAndCheck(NTAG, "MIFARE Ultralight / NTAG", "04:5A:3B:12:C4:6D:80");
            assertTrue(data, data.contains("URI: https://example.org"));
            // Only the NDEF message is decoded; the page reader of a full scan does not run.
            assertFalse(data, data.contains("ultralight_pages"));
        } finally {
            // The setting outlives the test's application (the app keeps it in one instance).
            drawer.findViewById(R.id.radio_btn_full_scan).performClick();
        }
    }

    @Test
    public void scanEndingAfterTheScreenIsMadeAnewShowsOnTheNewScreen() throws Exception {
        ActivityController<MainView> controller = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainView old = controller.get();
        Intent discovered = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(NTAG));
        // The task is built with the old screen in both roles and run synchronously, so its report
        // exists before the device turns.
        TagXmlTask task = new TagXmlTask(old, old, discovered);
        Object report = task.run();
        // The device turns while the tag is read; the report comes to the screen that started the scan.
        MainView turned = controller.recreate().get();
        // The result is handed to the old instance after recreate(), yet the assertions below are
        // made on the new instance.
        old.onTaskResult(task, report);
        shadowOf(Looper.getMainLooper()).idle();
        check(turned, "MIFARE Ultralight / NTAG", "04:5A:3B:12:C4:6D:80");
    }

    @Test
    public void savedScanOpensWithTheSameReport() throws Exception {
        ActivityController<MainView> controller = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainView scanned = scan(controller, NTAG);
        // The text of every tab is captured, so the later comparisons cover the whole report and
        // not just its first page.
        String report = texts(scanned.findViewById(R.id.view_pager));
        // Turning the device makes the screen anew with the same report.
        MainView turned = controller.recreate().get();
        // Idling lets the recreated screen rebuild its tabs before the state and text are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainView.ScreenState.FILLED, turned.getTagScanState());
        assertEquals(report, texts(turned.findViewById(R.id.view_pager)));
        // The scan's row in the history list opens it on the scan screen.
        ScanList list = Robolectric.buildActivity(ScanList.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = list.findViewById(android.R.id.list);
        // The click passes row 0's id from the adapter, and the intent the list then starts is
        // replayed as a new MainView.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        MainView history = Robolectric.buildActivity(MainView.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainView.ScreenState.FILLED, history.getTagScanState());
        // The screen reopened from history must render text identical to the live scan.
        assertEquals(report, texts(history.findViewById(R.id.view_pager)));
    }
}
