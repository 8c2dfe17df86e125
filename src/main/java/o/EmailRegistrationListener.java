/*
 * Handles the positive button of the registration dialog by composing an email intent and opening
 * a chooser for it. onClick packs the listener, the dialog and the button into an array and routes
 * it through dispatch to handleClick. handleClick builds the body from the version text via
 * AppInfo.dispatch, fills an ACTION_SEND intent with one recipient, a subject and the body, and
 * starts a chooser from the stored RegistrationDialog. If that throws ActivityNotFoundException, a
 * toast is shown on the stored activity instead. The static seed and residue counters are shared
 * by every instance and change on each click.
 */
package o;

import util.AppInfo;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralvelor.taginfo.R;

final class EmailRegistrationListener implements DialogInterface.OnClickListener {
    // Counters that only feed the opaque branch checks below.
    private static int residue;
    /**
     * seed stays odd: it starts at 1, and each reassignment below adds an odd constant to an even
     * residue modulo 128, which keeps every parity check on the path that sends the email.
     */
    private static int seed = 1;
    private RegistrationDialog registrationDialog;
    private Activity activity;

    /**
     * selector, check and salt are not read; only args reaches handleClick.
     */
    public static Object dispatch(Object[] args, int selector, int check, int salt) {
        return handleClick(args);
    }

    EmailRegistrationListener(RegistrationDialog registrationDialog, Activity activity) {
        this.registrationDialog = registrationDialog;
        this.activity = activity;
    }

    // args: the listener, the dialog and the clicked button.
    private static Object handleClick(Object[] args) {
        EmailRegistrationListener listener = (EmailRegistrationListener) args[0];
        DialogInterface dialogInterface = (DialogInterface) args[1];
        ((Number) args[2]).intValue();
        int i = 2 % 2;
        StringBuilder sb = new StringBuilder("Version: ");
        String version = (String) AppInfo.dispatch(new Object[0], -914114130, 914114134,
                (int) System.currentTimeMillis());
        // i4 works out to seed + 0x65; with seed 1 that is 102, which is even, so the else branch
        // sets text.
        int current = seed;
        int i1 = current ^ 0x65;
        int i2 = (current & 0x65 | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        residue = i4 % 128;
        String text;
        if (i4 % 2 != 0) {
            text = (String) AppInfo.dispatch(new Object[]{sb.append(version).toString()},
                    -1291390571, 1291390571, (int) System.currentTimeMillis());
            int i5 = 82 / 0;
        } else {
            text = (String) AppInfo.dispatch(new Object[]{sb.append(version).toString()},
                    -1291390571, 1291390571, (int) System.currentTimeMillis());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // i7 reduces to seed + 0x39, so with seed 1 residue becomes 58 and index 0 is chosen, the
        // only slot of recipients.
        int current1 = seed;
        int i5 = current1 & 0x39;
        int i6 = current1 ^ 0x39 | i5;
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        residue = i7 % 128;
        String[] recipients;
        int index;
        if (i7 % 2 != 0) {
            // The message/rfc822 type lets the chooser offer apps that accept mail messages.
            intent.setType("message/rfc822");
            recipients = new String[1];
            index = 1;
        } else {
            intent.setType("message/rfc822");
            recipients = new String[1];
            index = 0;
        }
        int i9 = residue + 73;
        seed = i9 % 128;
        int i10 = i9 % 2;
        recipients[index] = "support@app.example";
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        // i12 equals residue + 0x31, for example 58 + 49 = 107; it is odd, so the subject and body
        // are added below.
        int i11 = residue;
        int i12 = ((i11 ^ 0x31 | i11 & 0x31) << 1) - (~i11 & 0x31 | i11 & ~0x31);
        seed = i12 % 128;
        if (i12 % 2 == 0) {
            intent.putExtra(Intent.EXTRA_SUBJECT, "TagInfo registration request");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            ((Object) null).hashCode();
            throw null;
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, "TagInfo registration request");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send: {
            RegistrationDialog dialog;
            Intent chooser;
            try {
                dialog = listener.registrationDialog;
                chooser = Intent.createChooser(intent, "Email registration request");
            } catch (ActivityNotFoundException ex) {
                break send;
            }
            // i13 is residue + 19, which is odd for the even residue, so the first startActivity
            // call runs and the labelled block is left.
            int i13 = residue + 19;
            seed = i13 % 128;
            int i14 = i13 % 2;
            started: {
                try {
                    if (i14 != 0) {
                        dialog.startActivity(chooser);
                        break started;
                    }
                    dialog.startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                    break send;
                }
                ((Object) null).hashCode();
                throw null;
            }
            // -2 - ~x equals x - 1, so i15 is residue + 47, for example 105; it is odd, so a
            // successful start ends in return null.
            int i15 = -2 - ~(residue + 48);
            seed = i15 % 128;
            if (i15 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // No mail app could handle the request.
        ToastHelper.dispatch(new Object[]{listener.activity,
                Integer.valueOf(R.string.toast_no_email)}, 1340188267, -1340188260, R.string.toast_no_email);
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is boxed so handleClick can read it from args[2]; the three dispatch integers are
        // not read.
        dispatch(new Object[]{this, dialog, Integer.valueOf(which)}, 219878074, -219878074, which);
    }
}
