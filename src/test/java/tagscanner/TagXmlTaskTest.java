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

import core.ReportPageFragment;
import nfcdevice.ImageTag;
import o.PrefsHelper;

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
    public void techSectionIsLeftOutWhenTheSettingExcludesIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).edit()
                .putBoolean(PrefsHelper.KEY_EXCLUDE_TECH, true).commit();
        String xml = report(activity);

        assertEquals(3, xml.split("<section>", -1).length - 1);
        assertTrue(ReportPageFragment.parseSection(xml, 3).isEmpty());
    }
}
