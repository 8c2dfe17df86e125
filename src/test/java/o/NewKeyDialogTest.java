/*
 * Checks that starting KeyEditor shows the new-key dialog with the MIFARE Classic choice disabled
 * in this environment, and that its OK button then finishes the editor.
 */
package o;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.KeyEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewKeyDialogTest {
    private static AlertDialog newKeyDialog(KeyEditor editor) {
        // The dialog is looked up by its fragment tag straight after setup, so it must already be
        // showing by then.
        NewKeyDialog dialog = (NewKeyDialog) editor.getSupportFragmentManager().findFragmentByTag("fragment_new_key");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void withoutClassicSupportOkClosesTheEditor() {
        KeyEditor editor = Robolectric.buildActivity(KeyEditor.class).setup().get();
        AlertDialog dialog = newKeyDialog(editor);
        assertFalse(dialog.findViewById(R.id.new_key_mfc).isEnabled());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With the Classic choice disabled, the positive button finishes the editor activity.
        assertTrue(editor.isFinishing());
    }
}
