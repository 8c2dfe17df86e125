/*
 * Checks the dialog that asks for a mail subject before a send. It gets its send intent through
 * GetSubjectDialog.dispatch and fills the subject field from the intent. Its positive button sends
 * the edited intent through a chooser, and its checkbox keeps the always-ask setting in step.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The subject dialog of the scan history's send: the edited subject goes out with the intent. */
@RunWith(RobolectricTestRunner.class)
public class GetSubjectDialogTest {
    @Test
    public void sendsIntentWithEditedSubject() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/xml")
                .putExtra(Intent.EXTRA_SUBJECT, "Scan").putExtra(Intent.EXTRA_TEXT, "<scan/>");
        // As the history list hands the intent on (GetSubjectDialog sum 0), then shows the dialog.
        GetSubjectDialog dialog = new GetSubjectDialog();
        GetSubjectDialog.dispatch(new Object[]{dialog, send}, 300362059, -300362059, 0);
        dialog.show(activity.getSupportFragmentManager(), "fragment_show_subject");
        // Idling runs the pending fragment transaction, after which getDialog returns the built
        // AlertDialog.
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        EditText subject = shown.findViewById(R.id.dialog_get_subject_text);
        // The field starts with the intent's EXTRA_SUBJECT, here "Scan".
        assertEquals("Scan", subject.getText().toString());
        subject.setText("Door card");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The send intent goes out wrapped in a chooser under EXTRA_INTENT, with the edited
        // subject and the text left unchanged.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Door card", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("<scan/>", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void alwaysAskBoxSetsTheSetting() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetSubjectDialog dialog = new GetSubjectDialog();
        // A bare send intent with no extras is enough here, since only the checkbox is used and no
        // button is pressed.
        GetSubjectDialog.dispatch(new Object[]{dialog, new Intent(Intent.ACTION_SEND)}, 300362059, -300362059, 0);
        dialog.show(activity.getSupportFragmentManager(), "fragment_show_subject");
        ShadowLooper.idleMainLooper();

        CheckBox always = dialog.getDialog().findViewById(R.id.dialog_get_subject_check);
        // The box starts checked, and each click writes the stored setting at once, before the
        // dialog closes; the second click brings it back to true.
        assertTrue(always.isChecked());
        always.performClick();
        assertFalse(PrefsHelper.askForSubject());
        always.performClick();
        assertTrue(PrefsHelper.askForSubject());
    }
}
