package o;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.KeyEditor;

import common.ClassicKeyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewKeyDialogTest {
    private static AlertDialog newKeyDialog(KeyEditor editor) {
        NewKeyDialog dialog = (NewKeyDialog) editor.getSupportFragmentManager().findFragmentByTag("fragment_new_key");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void classicChoiceOpensTheClassicKeyEditor() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("com.nxp.mifare", true);
        KeyEditor editor = Robolectric.buildActivity(KeyEditor.class).setup().get();
        AlertDialog dialog = newKeyDialog(editor);
        RadioButton mfc = dialog.findViewById(R.id.new_key_mfc);
        assertTrue(mfc.isEnabled());

        mfc.setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("key_editor") instanceof ClassicKeyFragment);
    }

    @Test
    public void withoutClassicSupportOkClosesTheEditor() {
        KeyEditor editor = Robolectric.buildActivity(KeyEditor.class).setup().get();
        AlertDialog dialog = newKeyDialog(editor);
        assertFalse(dialog.findViewById(R.id.new_key_mfc).isEnabled());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
    }
}
