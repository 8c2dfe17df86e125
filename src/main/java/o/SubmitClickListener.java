/*
 * Runs the positive button through a static dispatch that ignores its int codes and unpacks the
 * listener, the dialog and the button index from an array. It reaches GetSubjectDialog only
 * through dispatch codes: the pair summing to 3 returns the held Intent, and the pair summing to 1
 * hides the keyboard. The Intent is edited in place, so the same object, re-read afterwards, is
 * what ShareHelper receives. Two static counters, shared by all instances, are advanced on every
 * click.
 */
package o;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;

import app.ShareHelper;

/**
 * Positive button handler. Copies the typed subject into the held Intent, hides the keyboard, then
 * passes the activity and the Intent to ShareHelper.
 */
final class SubmitClickListener implements DialogInterface.OnClickListener {
    private static int sequence = 1;
    private static int guard;
    private GetSubjectDialog params;
    private EditText text;
    private Activity activity;

    public static Object dispatch(Object[] args, int first, int second, int salt) {
        return handleClick(args);
    }

    SubmitClickListener(GetSubjectDialog params, EditText text, Activity activity) {
        this.params = params;
        this.text = text;
        this.activity = activity;
    }

    private static Object handleClick(Object[] args) {
        SubmitClickListener listener = (SubmitClickListener) args[0];
        DialogInterface dialogInterface = (DialogInterface) args[1];
        ((Number) args[2]).intValue();
        int zero = 2 % 2;
        int counter = sequence;
        int both = counter & 0x2f;
        // This equals sequence + 47. On a first click it gives 48. sequence then becomes 48 + 75 =
        // 123, guard becomes 150 mod 128 = 22 and later 0, and sequence ends at 119.
        int next = both + (counter ^ 0x2f | both);
        guard = next % 128;
        if (next % 2 != 0) {
            Intent intent = (Intent) GetSubjectDialog.dispatch(new Object[]{listener.params},
                    -842420270, 842420273, (int) System.currentTimeMillis());
            listener.text.getText();
            throw null;
        }
        Intent intent = (Intent) GetSubjectDialog.dispatch(new Object[]{listener.params},
                -842420270, 842420273, (int) System.currentTimeMillis());
        Editable subjectText = listener.text.getText();
        int counter2 = guard;
        int next2 = (counter2 ^ 0x4c) + ((counter2 & 0x4c) << 1) - 1;
        sequence = next2 % 128;
        int parity2 = next2 % 2;
        // Writes into the Intent the dialog holds. Without this, the subject pre-filled in
        // onCreateDialog would go out unchanged.
        intent.putExtra(Intent.EXTRA_SUBJECT, subjectText.toString());
        GetSubjectDialog params = listener.params;
        Activity activity = listener.activity;
        int next3 = sequence + 27;
        guard = next3 % 128;
        if (next3 % 2 != 0) {
            GetSubjectDialog.dispatch(new Object[]{activity, listener.text},
                    984120416, -984120415, (int) System.currentTimeMillis());
            Activity targetActivity = listener.activity;
            GetSubjectDialog targetDialog = listener.params;
            throw null;
        }
        // Hides the keyboard for the subject field's window, using selector 1, before the Intent
        // is handed on.
        GetSubjectDialog.dispatch(new Object[]{activity, listener.text},
                984120416, -984120415, (int) System.currentTimeMillis());
        Activity targetActivity = listener.activity;
        GetSubjectDialog targetDialog = listener.params;
        int next4 = sequence + 5;
        guard = next4 % 128;
        int parity4 = next4 % 2;
        // Passes the activity and the Intent read again through selector 3, which is the object
        // edited above. No dismiss call is made because an AlertDialog button closes the dialog
        // after its listener runs.
        ShareHelper.dispatch(new Object[]{targetActivity,
                (Intent) GetSubjectDialog.dispatch(new Object[]{targetDialog}, -842420270,
                842420273, (int) System.currentTimeMillis())}, -1367653136, 1367653149,
                (int) System.currentTimeMillis());
        int counter5 = guard;
        int either = counter5 | 0x77;
        int doubled = either << 1;
        int negated = -(~(counter5 & 0x77) & either);
        int next5 = (doubled ^ negated) + ((negated & doubled) << 1);
        sequence = next5 % 128;
        int parity5 = next5 % 2;
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is boxed to Integer because handleClick reads args[2] through Number.
        dispatch(new Object[]{this, dialogInterface, Integer.valueOf(which)}, -1377371498, 1377371498, which);
    }
}
