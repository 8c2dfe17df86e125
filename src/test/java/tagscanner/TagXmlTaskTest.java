package tagscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import core.ReportPageFragment;
import nfcdevice.ImageTag;

@RunWith(RobolectricTestRunner.class)
public class TagXmlTaskTest {

    private String report(Activity activity) throws Exception {
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, ImageTag.load(new File("stubs/tags/ntag213-uri.tag")));
        TagXmlTask task = new TagXmlTask(null, activity, intent);
        task.onPreExecute();
        return (String) task.run();
    }

    @Test
    public void scanOfAnNtagBecomesTheXmlReportWithItsFourSections() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String xml = report(activity);

        List<String[]> info = ReportPageFragment.parseSection(xml, 0);
        assertEquals("MIFARE Ultralight / NTAG", info.get(0)[1]);
        assertEquals("04:5A:3B:12:C4:6D:80", info.get(1)[1]);
        assertTrue(ReportPageFragment.parseSection(xml, 1).toString(), xml.contains("URI: https://example.org"));
        assertTrue(xml.contains("SAK"));
        List<String[]> tech = ReportPageFragment.parseSection(xml, 3);
        assertEquals("Android Technology Information", tech.get(1)[0]);
        assertTrue(tech.get(1)[1].contains("MifareUltralight"));

        // The signature block shows in Extra beside the originality verdict.
        String extra = "";
        for (String[] entry : ReportPageFragment.parseSection(xml, 2)) {
            extra += entry[0] + "|" + entry[1] + "|" + entry[2] + "\n";
        }
        assertTrue(extra, extra.contains("Checks|Originality check: Signature cannot be verified|text"));
        assertTrue(extra, extra.contains("|ECDSA signature:"));
        assertTrue(extra, !extra.contains("hexoutput"));
    }

    @Test
    public void techSectionIsLeftOutWhenTheSettingExcludesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit()
                .putBoolean(AppSettings.KEY_EXCLUDE_TECH, true).commit();
        String xml = report(activity);

        assertEquals(3, xml.split("<section>", -1).length - 1);
        assertTrue(ReportPageFragment.parseSection(xml, 3).isEmpty());
    }
}
