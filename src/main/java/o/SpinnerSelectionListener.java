/*
 * Receives selection changes from the IC type spinner that KeyEditorDesfireFragment builds. Both
 * callbacks go through dispatch, whose selector works out to first + second (checked bit by bit,
 * salt drops out). onItemSelected passes a sum of 1 and reaches handleItemSelected;
 * onNothingSelected passes 0 and reaches handleNothingSelected. Each handler returns null after
 * updating the class's own flowIndex and flowSeed.
 */
package o;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    // State of the opaque branch predicates
    private static int flowIndex;
    private static int flowSeed = 1;
    private KeyEditorDesfireFragment fragment;
    private Spinner spinner;

    // Routes to the handler selected by the mixed argument values
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        int notFirst = ~first;
        int notSalt = ~salt;
        // Any sum other than 1 goes to handleNothingSelected.
        return first * 302 + second * 603 + (~(notFirst | notSalt) | second) * -602
                + (~(first | notSalt | second) | (~(salt | notFirst) | ~(~second | notFirst))) * -301
                + ~(notSalt | second) * 301 != 1 ? handleNothingSelected(args) : handleItemSelected(args);
    }

    /**
     * Stores the fragment and the spinner whose items handleItemSelected reads.
     */
    SpinnerSelectionListener(KeyEditorDesfireFragment keyEditorDesfireFragment, Spinner spinner) {
        this.fragment = keyEditorDesfireFragment;
        this.spinner = spinner;
    }

    private static Object handleItemSelected(Object[] args) {
        SpinnerSelectionListener listener = (SpinnerSelectionListener) args[0];
        AdapterView adapterView = (AdapterView) args[1];
        View view = (View) args[2];
        int position = ((Number) args[3]).intValue();
        ((Number) args[4]).longValue();
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = (mix1 & ~0x11 | ~mix1 & 0x11) - ~((mix1 & 0x11) << 1) - 1;
        flowSeed = mix2 % 128;
        if (mix2 % 2 == 0) {
            listener.spinner.getItemAtPosition(position);
            throw null;
        }
        // The item is looked up on the stored spinner, not on the adapterView argument. A null
        // item returns early, and either path returns null.
        if (listener.spinner.getItemAtPosition(position) == null) {
            int mix3 = flowIndex + 29;
            flowSeed = mix3 % 128;
            if (mix3 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        int seed = flowSeed;
        int mix3 = ((seed | 0x11) << 1) - (seed ^ 0x11);
        flowIndex = mix3 % 128;
        int mix4 = mix3 % 2;
        return null;
    }

    private static Object handleNothingSelected(Object[] args) {
        SpinnerSelectionListener listener = (SpinnerSelectionListener) args[0];
        AdapterView adapterView = (AdapterView) args[1];
        int zero = 2 % 2;
        int mix1 = flowIndex;
        int mix2 = ((mix1 | 0xf) << 1) - (mix1 ^ 0xf);
        flowSeed = mix2 % 128;
        int mix3 = mix2 % 2;
        return null;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        dispatch(new Object[]{this, adapterView}, 1162457020, -1162457020, System.identityHashCode(this));
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        dispatch(new Object[]{this, adapterView, view, Integer.valueOf(position), Long.valueOf(id)},
                1378830485, -1378830484, position);
    }
}
