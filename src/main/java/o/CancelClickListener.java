/*
 * Handles the dialog's negative button by routing the click through a static dispatch. For the
 * given listener, dispatch asks GetSubjectDialog to hide the soft keyboard for the subject field,
 * then dismisses the dialog. Two static counters, shared by every instance, are advanced on each
 * click. Nothing in this class writes sequence, so guard is recomputed from the same starting
 * value every time.
 */
package o;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

final class CancelClickListener implements DialogInterface.OnClickListener {
    private static int guard;
    private static int sequence = 1;
    private GetSubjectDialog params;
    private Activity activity;
    private EditText text;

    /**
     * Ignores its three int arguments. args must hold the listener, the DialogInterface and the
     * boxed button index in that order, as onClick builds them.
     */
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        return handleClick(args);
    }

    CancelClickListener(GetSubjectDialog params, Activity activity, EditText text) {
        this.params = params;
        this.activity = activity;
        this.text = text;
    }

    private static Object handleClick(Object[] args) {
        CancelClickListener listener = (CancelClickListener) args[0];
        DialogInterface dialogInterface = (DialogInterface) args[1];
        ((Number) args[2]).intValue();
        int zero = 2 % 2;
        int counter = sequence;
        int both = counter & 0x5d;
        // The bit mix equals counter + 0x5d. Since sequence stays 1 here, next is 94, next2 is 112
        // and next3 is 74, which is even, so the method reaches return null.
        int next = ((counter ^ 0x5d | both) << 1) - ((counter | 0x5d) & ~both);
        guard = next % 128;
        int parity = next % 2;
        GetSubjectDialog params = listener.params;
        // The codes 984120416 and -984120415 sum to selector 1, so the keyboard for this text
        // field's window is hidden before dismiss runs.
        GetSubjectDialog.dispatch(new Object[]{listener.activity,
                listener.text}, 984120416, -984120415, (int) System.currentTimeMillis());
        int counter2 = sequence;
        int next2 = (counter2 & 0x6f) + (counter2 | 0x6f);
        guard = next2 % 128;
        int parity2 = next2 % 2;
        dialogInterface.dismiss();
        int counter3 = sequence;
        int flipped = counter3 & ~0x49 | ~counter3 & 0x49;
        int carry = -(-((counter3 & 0x49) << 1));
        int next3 = ((flipped | carry) << 1) - (carry ^ flipped);
        guard = next3 % 128;
        if (next3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Passing which autoboxes it, because handleClick reads args[2] through Number.
        dispatch(new Object[]{this, dialogInterface, which}, 1902305668, -1902305668, which);
    }
}
