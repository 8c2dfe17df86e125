/*
 * Checks that the registration dialog's positive button starts a chooser around a mail send intent
 * that has the registration subject and a single recipient.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Registration by mail: the dialog's button opens a mail request to the support address. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationMailTest {
    @Test
    public void buttonSendsRegistrationRequest() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RegistrationDialog dialog = new RegistrationDialog();
        // Idling after show runs the fragment transaction, so getDialog no longer returns null.
        dialog.show(activity.getSupportFragmentManager(), "register");
        ShadowLooper.idleMainLooper();

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent sits in the chooser under EXTRA_INTENT, and message/rfc822 is the MIME
        // type of a mail message; the test checks only that one address is given, not which one.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("TagInfo registration request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
    }
}
