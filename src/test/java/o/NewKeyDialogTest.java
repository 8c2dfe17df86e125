package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewKeyDialogTest {

    public static class Host extends FragmentActivity implements NewKeyDialog.SortDialogListener {
        String answer = "";

        @Override
        public void onCancel() {
            answer += "cancel";
        }

        @Override
        public void onOk() {
            answer += "ok";
        }
    }

    private AlertDialog show(Host host) {
        NewKeyDialog dialog = new NewKeyDialog();
        dialog.showNow(host.getSupportFragmentManager(), "fragment_new_key");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void classicChoiceGoesOnOnlyWhereTheDeviceReadsClassic() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(host.getPackageManager()).setSystemFeature("com.nxp.mifare", true);
        AlertDialog dialog = show(host);
        RadioButton mfc = dialog.findViewById(R.id.new_key_mfc);
        assertTrue(mfc.isEnabled());

        mfc.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ok", host.answer);
    }

    @Test
    public void withoutClassicSupportOkCancels() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog dialog = show(host);
        assertFalse(dialog.findViewById(R.id.new_key_mfc).isEnabled());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel", host.answer);
    }
}
