/*
 * Shows a dialog in which the user edits the subject of a held Intent before it is handed on.
 * setIntent supplies the Intent, it is saved and restored across recreation under one bundle key,
 * and the button and editor listeners read it back through getStoredIntent. Every static entry
 * funnels into dispatch, which picks a worker from the sum of its first two ints: 0 stores the
 * Intent, 1 and 2 hide the soft keyboard, and 3 returns the Intent. The sequence and guard
 * counters are shared by all instances and all these paths.
 */
package o;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ShareHelper;

import com.ralvelor.taginfo.R;

/**
 * Callers must set the Intent before the dialog is created, because onCreateDialog reads its
 * subject extra with no null check. After a recreation, onCreate restores it from saved state
 * instead.
 */
public class GetSubjectDialog extends DialogFragment {
    /**
     * These counters are separate from SubjectEditorListener's fields of the same names. Each step
     * adds a constant to a counter and keeps the result mod 128.
     */
    private static int sequence = 1;
    private static int guard;
    private Intent intent;

    public static Object dispatch(Object[] args, int first, int second, int salt) {
        int notSecond = ~second;
        int notSalt = ~salt;
        int secondOnly = ~(notSecond | first);
        // The selector works out to first + second.
        int selector = first * 465 + second * -463 + (~(notSalt | first) | (~(notSecond | notSalt) | secondOnly)) * 464
                + (notSecond | (~first | salt)) * -464 + (~(first | salt) | secondOnly) * 464;
        // For example, setIntent passes 300362059 and -300362059 for selector 0, and
        // getStoredIntent passes -842420270 and 842420273 for selector 3. Any selector other than
        // 1, 2 or 3 lands on storeIntent, which casts args[1] to Intent.
        return selector != 1
                ? selector != 2 ? selector != 3 ? storeIntent(args) : readIntent(args) : hideKeyboardNow(args)
                : hideKeyboardLater(args);
    }

    private static Object storeIntent(Object[] args) {
        GetSubjectDialog dialog = (GetSubjectDialog) args[0];
        Intent intent = (Intent) args[1];
        int zero = 2 % 2;
        int counter = sequence;
        int either = counter | 0x4b;
        int doubled = either << 1;
        int negated = -(~(counter & 0x4b) & either);
        // This works out to sequence + 75. From the initial sequence of 1, guard becomes 76, and
        // then sequence becomes (76 + 73) mod 128 = 21.
        int next = (doubled & negated) + (negated | doubled);
        int state = next % 128;
        guard = state;
        int parity = next % 2;
        // Only the reference is kept, so later putExtra calls made through readIntent change this
        // same object.
        dialog.intent = intent;
        if (parity != 0) {
            int crash = 92 / 0;
        }
        int both = state & 0x49;
        int next2 = both + (state ^ 0x49 | both);
        sequence = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int zero = 2 % 2;
        int counter = sequence;
        int both = counter & 0x6b;
        int next = ((counter ^ 0x6b | both) << 1) - ((counter | 0x6b) & ~both);
        guard = next % 128;
        if (next % 2 != 0) {
            super.onSaveInstanceState(outState);
            ((Object) null).hashCode();
            throw null;
        }
        super.onSaveInstanceState(outState);
        Intent intent = this.intent;
        // The Intent is saved under the same key onCreate reads. A null Intent is left out of the
        // bundle, so a later restore yields null.
        if (intent != null) {
            outState.putParcelable("TI_GetSubjectDialog.INTENT", intent);
            int counter2 = sequence;
            int either = counter2 | 0x1b;
            int doubled = either << 1;
            int negated = -(~(counter2 & 0x1b) & either);
            int next2 = (doubled & negated) + (negated | doubled);
            guard = next2 % 128;
            int parity2 = next2 % 2;
        }
        int counter3 = sequence;
        int next3 = (counter3 ^ 0x19) + ((counter3 & 0x19) << 1);
        guard = next3 % 128;
        int parity3 = next3 % 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int counter = guard;
        int next = ((counter ^ 0x31 | counter & 0x31) << 1) - ~-(~counter & 0x31 | counter & ~0x31) - 1;
        sequence = next % 128;
        int parity = next % 2;
        super.onCreate(savedInstanceState);
        // A null bundle means first creation, where the Intent must already have come from
        // setIntent. Only a recreation restores it here.
        if (savedInstanceState == null) {
            int counter2 = guard;
            int next2 = (counter2 & 0x21) + (counter2 | 0x21);
            sequence = next2 % 128;
            int parity2 = next2 % 2;
            return;
        }
        // Bundle.getParcelable returns null when the key is absent, which is the case if the
        // Intent was null when state was saved.
        intent = (Intent) savedInstanceState.getParcelable("TI_GetSubjectDialog.INTENT");
        int counter3 = sequence;
        int flipped = counter3 & ~1 | ~counter3 & 1;
        int carry = -(-((counter3 & 1) << 1));
        int next3 = ((flipped | carry) << 1) - (carry ^ flipped);
        guard = next3 % 128;
        int parity3 = next3 % 2;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int zero = 2 % 2;
        int counter = guard;
        int flipped = counter ^ 0x6d;
        int next = ((counter & 0x6d | flipped) << 1) - flipped;
        sequence = next % 128;
        if (next % 2 != 0) {
            FragmentActivity activity = getActivity();
            // The PrefsHelper is built from the activity through its own dispatch, so the checkbox
            // listener can report toggles to it.
            PrefsHelper settings = (PrefsHelper) PrefsHelper.dispatch(new Object[]{activity},
                    155998557, -155998541, (int) System.currentTimeMillis());
            // The layout is inflated with no parent because setView on the builder supplies the
            // dialog's container.
            View view = LayoutInflater.from(activity).inflate(R.layout.get_subject_dialog, null);
            int counter2 = guard;
            int next2 = ((counter2 | 0x72) << 1) - (counter2 ^ 0x72) - 1;
            sequence = next2 % 128;
            int parity2 = next2 % 2;
            EditText text = (EditText) view.findViewById(R.id.dialog_get_subject_text);
            // The field is pre-filled with the Intent's current subject. This line needs a
            // non-null intent.
            text.setText(intent.getStringExtra(Intent.EXTRA_SUBJECT));
            ((CheckBox) view.findViewById(R.id.dialog_get_subject_check))
                    .setOnCheckedChangeListener(new CheckedChangeListener(this, settings));
            // The submit and cancel listeners each receive the same text field and activity, so
            // either one can hide the keyboard for that field's window.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.alert_dialog_theme).setView(view)
                    .setPositiveButton(R.string.dialog_get_subject_ok,
                    new SubmitClickListener(this, text, activity))
                    .setNegativeButton(R.string.dialog_button_cancel,
                    new CancelClickListener(this, activity, text)).create();
            // This listener needs the built AlertDialog, so it is made after create(). On the IME
            // done action it repeats the submit path and dismisses the dialog itself.
            TextView.OnEditorActionListener editorListener = new SubjectEditorListener(this, text, activity, dialog);
            int next3 = sequence + 111;
            guard = next3 % 128;
            int parity3 = next3 % 2;
            text.setOnEditorActionListener(editorListener);
            text.requestFocus();
            // Focus plus selection 0 puts the cursor before the pre-filled subject.
            text.setSelection(0);
            // The keyboard opens with the focused field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            int counter4 = guard;
            int both = counter4 & 9;
            int doubled = (counter4 ^ 9 | both) << 1;
            int negated = -((counter4 | 9) & ~both);
            int next4 = (doubled ^ negated) + ((negated & doubled) << 1);
            sequence = next4 % 128;
            int parity4 = next4 % 2;
            dialog.getWindow().setGravity(Gravity.CENTER);
            int counter5 = sequence;
            int next5 = ((counter5 | 0x3d) << 1) - ~-(~counter5 & 0x3d | counter5 & ~0x3d) - 1;
            guard = next5 % 128;
            if (next5 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return dialog;
        }
        FragmentActivity activity = getActivity();
        PrefsHelper settings = (PrefsHelper) PrefsHelper.dispatch(new Object[]{activity},
                155998557, -155998541, (int) System.currentTimeMillis());
        LayoutInflater.from(activity).inflate(R.layout.get_subject_dialog, null);
        ((Object) null).hashCode();
        throw null;
    }

    private static Object hideKeyboardNow(Object[] args) {
        Context context = (Context) args[0];
        View view = (TextView) args[1];
        int zero = 2 % 2;
        int counter = sequence;
        int next = (counter & 0x43) + (counter | 0x43);
        guard = next % 128;
        int parity = next % 2;
        // Gets the system InputMethodManager and hides the keyboard attached to the view's window,
        // passing no flags.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = view.getWindowToken();
        int counter2 = guard;
        int next2 = ((counter2 | 0x7c) << 1) - (counter2 ^ 0x7c) - 1;
        sequence = next2 % 128;
        int parity2 = next2 % 2;
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        int counter3 = sequence;
        int doubled = (counter3 ^ 0x65 | counter3 & 0x65) << 1;
        int negated = -(~counter3 & 0x65 | counter3 & ~0x65);
        int next3 = (doubled ^ negated) + ((negated & doubled) << 1);
        guard = next3 % 128;
        int parity3 = next3 % 2;
        return null;
    }

    /**
     * Returns the instance's Intent reference rather than a copy. The result is null if the Intent
     * was never set or restored.
     */
    private static Object readIntent(Object[] args) {
        GetSubjectDialog dialog = (GetSubjectDialog) args[0];
        int zero = 2 % 2;
        int counter = guard;
        int both = counter & 0x71;
        int next = both - ~-(-(counter ^ 0x71 | both)) - 1;
        sequence = next % 128;
        int parity = next % 2;
        Intent intent = dialog.intent;
        int both2 = counter & 0x55;
        int next2 = both2 + (counter ^ 0x55 | both2);
        sequence = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return intent;
    }

    /**
     * Forwards the same context and view to dispatch with codes summing to 2, so hideKeyboardNow
     * does the work within this call.
     */
    private static Object hideKeyboardLater(Object[] args) {
        Context context = (Context) args[0];
        TextView view = (TextView) args[1];
        int zero = 2 % 2;
        int counter = guard;
        int low = counter & 1;
        int next = ((counter | 1) & ~low) - ~-(-(low << 1)) - 1;
        sequence = next % 128;
        // The bit mix above equals guard + 1.
        if (next % 2 == 0) {
            dispatch(new Object[]{context, view}, 241078612, -241078610,
                    (int) System.currentTimeMillis());
            int crash = 80 / 0;
        } else {
            dispatch(new Object[]{context, view}, 241078612, -241078610,
                    (int) System.currentTimeMillis());
        }
        int counter2 = sequence;
        int both = counter2 & 0x71;
        int either = -(-(counter2 ^ 0x71 | both));
        int next2 = (both & either) + (either | both);
        guard = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Routed to storeIntent through selector 0. Call this before the dialog is shown.
     */
    public final void setIntent(Intent intent) {
        dispatch(new Object[]{this, intent}, 300362059, -300362059, System.identityHashCode(this));
    }

    private static void hideKeyboard(Context context, TextView view) {
        dispatch(new Object[]{context, view}, 241078612, -241078610, (int) System.currentTimeMillis());
    }

    /**
     * Selector 1. The cancel and submit paths and the editor listener use it to hide the keyboard.
     */
    static void requestHideKeyboard(Context context, TextView view) {
        dispatch(new Object[]{context, view}, 984120416, -984120415, (int) System.currentTimeMillis());
    }

    /**
     * Selector 3. The listeners use it to reach the same Intent they edit and then hand to
     * ShareHelper.
     */
    static Intent getStoredIntent(GetSubjectDialog dialog) {
        return (Intent) dispatch(new Object[]{dialog}, -842420270, 842420273,
                (int) System.currentTimeMillis());
    }

    /**
     * Lets the IME done action submit without the positive button. It writes the subject, hides
     * the keyboard, hands the activity and Intent to ShareHelper, and dismisses the dialog.
     */
    private static final class SubjectEditorListener implements TextView.OnEditorActionListener {
        private static int guard;
        private static int sequence = 1;
        private GetSubjectDialog params;
        private EditText subject;
        private Activity activity;
        private AlertDialog dialog;

        SubjectEditorListener(GetSubjectDialog params, EditText subject, Activity activity, AlertDialog dialog) {
            this.params = params;
            this.subject = subject;
            int counter = guard;
            int both = counter & 0x19;
            // This equals guard + 25, so with guard at 0 it gives 25.
            int next = ((counter | 0x19) & ~both) - ~(both << 1) - 1;
            sequence = next % 128;
            int parity = next % 2;
            this.activity = activity;
            this.dialog = dialog;
            if (parity == 0) {
                throw null;
            }
        }

        /**
         * The int arguments are ignored. args must hold the listener, the view, the boxed action
         * id and the KeyEvent in that order.
         */
        public static Object dispatch(Object[] args, int first, int second, int salt) {
            return handleEditorAction(args);
        }

        private static Object handleEditorAction(Object[] args) {
            SubjectEditorListener listener = (SubjectEditorListener) args[0];
            TextView view = (TextView) args[1];
            int actionId = ((Number) args[2]).intValue();
            KeyEvent event = (KeyEvent) args[3];
            int zero = 2 % 2;
            int counter = sequence;
            int both = counter & 0x1f;
            int doubled = (counter ^ 0x1f | both) << 1;
            int negated = -(~both & (counter | 0x1f));
            int next = (doubled & negated) + (doubled | negated);
            int state = next % 128;
            guard = state;
            int parity = next % 2;
            // 6 is the IME "done" action
            if (6 == actionId) {
                int next2 = (state ^ 0x65) + ((state & 0x65) << 1);
                sequence = next2 % 128;
                int parity2 = next2 % 2;
                Intent intent = (Intent) GetSubjectDialog.dispatch(new Object[]{listener.params},
                        -842420270, 842420273, (int) System.currentTimeMillis());
                EditText subject = listener.subject;
                int counter3 = sequence;
                int both3 = counter3 & 0x33;
                int next3 = both3 + (counter3 ^ 0x33 | both3);
                guard = next3 % 128;
                if (next3 % 2 != 0) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
                    GetSubjectDialog params = listener.params;
                    ((Object) null).hashCode();
                    throw null;
                }
                // The edited text goes into the held Intent before it is re-read for ShareHelper,
                // so ShareHelper receives the new subject.
                intent.putExtra(Intent.EXTRA_SUBJECT, subject.getText().toString());
                GetSubjectDialog params = listener.params;
                GetSubjectDialog.dispatch(new Object[]{listener.activity, listener.subject},
                        984120416, -984120415, (int) System.currentTimeMillis());
                int counter4 = sequence;
                int next4 = ((counter4 | 0x55) << 1) - (~counter4 & 0x55 | counter4 & ~0x55);
                guard = next4 % 128;
                if (next4 % 2 != 0) {
                    ShareHelper.dispatch(new Object[]{listener.activity,
                            (Intent) GetSubjectDialog.dispatch(new Object[]{listener.params},
                            -842420270, 842420273, (int) System.currentTimeMillis())}, -1367653136, 1367653149,
                            (int) System.currentTimeMillis());
                    int crash = 63 / 0;
                } else {
                    ShareHelper.dispatch(new Object[]{listener.activity,
                            (Intent) GetSubjectDialog.dispatch(new Object[]{listener.params},
                            -842420270, 842420273, (int) System.currentTimeMillis())}, -1367653136, 1367653149,
                            (int) System.currentTimeMillis());
                }
                // Needed because the editor action, unlike an AlertDialog button, does not close
                // the dialog.
                listener.dialog.dismiss();
                int counter5 = sequence;
                int both5 = counter5 & 0x1d;
                int either5 = -(-(counter5 ^ 0x1d | both5));
                int next5 = (both5 ^ either5) + ((either5 & both5) << 1);
                guard = next5 % 128;
                int parity5 = next5 % 2;
                // Returning true tells the TextView the done action was consumed.
                return true;
            }
            int next6 = (counter ^ 0x7d) + ((counter & 0x7d) << 1);
            guard = next6 % 128;
            int parity6 = next6 % 2;
            // Any action other than done returns false, so the TextView's default handling still
            // runs.
            return false;
        }

        @Override
        public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return (Boolean) dispatch(new Object[]{this, view, actionId, event}, 1870577817,
                    -1870577817, actionId);
        }
    }
}
