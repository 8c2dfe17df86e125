/*
 * Checks which message the NFC dialog shows, found through its fragment tag: the NFC-off text when
 * MainView starts with NFC switched off, and the timeout text when NfcChecker.showNfcDialog is
 * called directly with 2.
 */
package nfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NfcCheckerTest {
    private static final String DIALOG = "TagInfo_NfcCheckfragment_show_nfc_settings";

    /**
     * Expects the dialog fragment to be showing already and built as an AlertDialog; if no
     * fragment is found, this throws instead of returning.
     */
    private static String message(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(DIALOG);
        return ((TextView) ((AlertDialog) dialog.getDialog()).findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void nfcOffShowsTheSettingsDialog() throws Exception {
        // The package manager reports NFC hardware before the adapter is looked up, so the
        // adapter's disabled state is the only thing that sets this case apart.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(false);
        FragmentActivity activity = Robolectric.buildActivity(MainView.class).setup().get();
        // The check runs on its own thread; collections on the way must not drop its answer.
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag(DIALOG) == null; i++) {
            System.gc();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.dialog_text_nfc_off), message(activity));
    }

    @Test
    public void timeoutShowsTheTimeoutDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The assertion below ties 2 to the timeout text, and idling the main looper commits the
        // dialog fragment before it is read.
        NfcChecker.showNfcDialog(activity, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.dialog_text_nfc_timeout), message(activity));
    }
}
