package tagscanner;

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
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nfcdevice.ImageTag;

/**
 * A scanned MIFARE DESFire card goes to the DESFire family check (o.CardTypeDetector), which
 * stops at the card library's licence check and adds no verdict.
 */
@RunWith(RobolectricTestRunner.class)
public class DesfireFamilyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void desfireFamilyStopsAtTheLicenceCheck() throws Exception {
        File file = folder.newFile();
        String image = "uid: 04 11 22 33 44 55 66\ntech: NfcA IsoDep\natqa: 44 03\nsak: 20\nhist: 80\n";
        Files.write(file.toPath(), image.getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, ImageTag.load(file));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagXmlTask task = new TagXmlTask(null, activity, intent);
        task.onPreExecute();
        String xml = (String) task.run();

        assertTrue(xml, xml.contains("MIFARE DESFire") && !xml.contains("DESFire family"));
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TagChecks")) {
            refused |= item.msg.contains("DESFire family not identified: the card library is not licensed");
        }
        assertTrue(refused);
    }
}
