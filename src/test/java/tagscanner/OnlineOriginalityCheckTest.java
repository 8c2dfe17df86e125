package tagscanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import com.ralvelor.taginfo.oc.OriginalityCheckConstants;

import core.PreferenceStore;
import core.ReportPageFragment;
import nfcdevice.ImageTag;
import ocservice.OriginalityCheckService;

/** With "try_oc" on, a full scan of an NTAG asks the service of "oc_server" and reports its verdict. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOriginalityCheckTest {
    private OriginalityCheckService service;

    @After
    public void stop() {
        service.stop();
    }

    /** The public key whose private key signed the UID in stubs/tags/ntag213-signed.tag. */
    private static final String SIGNING_KEY = "048805294509F993DD1C8699BA74E4A836073B05DCCD8A49D410AC7E41FB253057";
    /** A public key of another key pair on the same curve. */
    private static final String OTHER_KEY = "04AC54C3AAC0E9F3A6A62B2C2E747B442B518F7644288F0F173CE4A8623DA1D252";

    /** The online verdict in the scan's report (the Info section, as the ECC check's verdict). */
    private String onlineVerdict(String... serviceKeys) throws Exception {
        service = new OriginalityCheckService(serviceKeys);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore.getPreferences(activity).edit().putString("oc_server", service.getBaseUrl())
                .putBoolean("try_oc", true).commit();
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, ImageTag.load(new File("stubs/tags/ntag213-signed.tag")));
        TagXmlTask task = new TagXmlTask(null, activity, intent);
        task.onPreExecute();
        List<String[]> info = ReportPageFragment.parseSection((String) task.run(), 0);
        for (String[] entry : info) {
            if (entry[0].equals(OriginalityCheckConstants.OC_ECC_BASED_AUTH_TITLE)) {
                return entry[1];
            }
        }
        return info.toString();
    }

    @Test
    public void signatureIsCheckedWithTheServicesKey() throws Exception {
        assertEquals(OriginalityCheckConstants.OC_ECC_BASED_AUTH_SUCCESS_MSG,
                onlineVerdict(OriginalityCheckConstants.ECC_NTAG21X_KEY_ID + "=" + SIGNING_KEY));
        service.stop();
        // The service holds another key under the same id: the signature does not verify.
        assertEquals(OriginalityCheckConstants.OC_ECC_BASED_AUTH_NOT_SUCCESS_MSG,
                onlineVerdict(OriginalityCheckConstants.ECC_NTAG21X_KEY_ID + "=" + OTHER_KEY));
    }

    @Test
    public void keyIdTheServiceRefusesIsReportedAsNoCheck() throws Exception {
        assertEquals("Online originality check not possible: Originality check service answered 400",
                onlineVerdict(OriginalityCheckConstants.ECC_ULTRALIGHT_KEY_ID + "=" + SIGNING_KEY));
    }
}
