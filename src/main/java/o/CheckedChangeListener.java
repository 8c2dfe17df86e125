/*
 * Forwards a checkbox toggle to PrefsHelper. onCheckedChanged packs the listener, the button and
 * the state into an array for the static dispatch, and dispatch picks one of two
 * PrefsHelper.dispatch code pairs from the boolean alone. The held GetSubjectDialog and the button
 * play no part in that choice. Two static counters, shared by all instances, are advanced on every
 * event.
 */
package o;

import android.widget.CompoundButton;

/**
 * Reports the checkbox state to PrefsHelper each time it changes.
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private static int sequence = 1;
    private static int guard;
    private GetSubjectDialog params;
    private PrefsHelper settings;

    /**
     * The three int arguments are ignored, and only the contents of args are used.
     */
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        return handleCheckedChange(args);
    }

    CheckedChangeListener(GetSubjectDialog params, PrefsHelper settings) {
        this.params = params;
        this.settings = settings;
    }

    private static Object handleCheckedChange(Object[] args) {
        CheckedChangeListener listener = (CheckedChangeListener) args[0];
        CompoundButton button = (CompoundButton) args[1];
        boolean isChecked = (Boolean) args[2];
        int zero = 2 % 2;
        int counter = guard;
        int both = counter & 0x35;
        int either = -(-(counter | 0x35));
        // This equals guard + 53. Starting from guard 0, the first event sets sequence to 53.
        // guard then becomes 100 and 120 for an unchecked box, or 108 for a checked one.
        int next = ((both | either) << 1) - (either ^ both);
        int state = next % 128;
        sequence = state;
        int parity = next % 2;
        // Each state sends its own code pair to PrefsHelper.dispatch with an empty argument
        // array, so only the codes tell checked and unchecked apart.
        if (!isChecked) {
            int both2 = state & 0x2f;
            int next2 = ((state | 0x2f) & ~both2) + (both2 << 1);
            guard = next2 % 128;
            int parity2 = next2 % 2;
            PrefsHelper settings = listener.settings;
            PrefsHelper.dispatch(new Object[0], -706477180, 706477217, (int) System.currentTimeMillis());
            int counter3 = sequence;
            int both3 = counter3 & 0x43;
            int next3 = both3 + (counter3 ^ 0x43 | both3);
            guard = next3 % 128;
            int parity3 = next3 % 2;
            return null;
        }
        PrefsHelper settings = listener.settings;
        PrefsHelper.dispatch(new Object[0], -1113792526, 1113792555, (int) System.currentTimeMillis());
        // This adds 55 directly, which is the same step the bit mixes elsewhere take with a
        // constant.
        int next4 = sequence + 55;
        guard = next4 % 128;
        int parity4 = next4 % 2;
        return null;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // isChecked is boxed to Boolean because handleCheckedChange casts args[2] back to Boolean
        // before unboxing it.
        dispatch(new Object[]{this, button, isChecked}, 150411837, -150411837, System.identityHashCode(this));
    }
}
