/*
 * Drives a popup menu anchored to a button, whose entries are managed through
 * ListPopupHelper.dispatch calls. setLabel, applyState and onClick each bundle their arguments and
 * pass them to dispatch, which runs one of three handlers chosen by a computed selector. The
 * constructor sets up the popup with a select-all entry and the caller's listener. The state
 * handler renames the select-all entry according to whether anything is selected and, given a
 * nonzero count with nothing selected, makes sure a toggle-selection entry exists, otherwise
 * calling a different popup operation.
 */
package o;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.ralvelor.taginfo.R;

import popup.ListPopupHelper;

/**
 * Button that opens a ListPopupHelper menu holding a select-all entry and, when needed, a
 * toggle-selection entry.
 */
public final class SelectionToggle implements View.OnClickListener {
    private final Button button;
    private final Activity activity;
    /**
     * Popup helper anchored to the button; every menu change goes through it.
     */
    private final ListPopupHelper hoverListener;
    /**
     * Fixed text used for the toggle-selection entry.
     */
    private final String label;

    // Picks the handler from the three key arguments.
    public static Object dispatch(Object[] args, int op, int seedA, int seedB) {
        int notSeedA = ~seedA;
        int mixed = ~seedB | notSeedA;
        int notOp = ~op;
        int selector = op * -112 + seedA * -112 + (~mixed | op) * 226
                + (~(op | mixed) | (~(seedA | notOp) | ~(notOp | seedB))) * -113 + ~(notSeedA | seedB) * 113;
        // Selector 1 runs toggleSelection, 2 runs updateLabel, any other value runs resetState.
        switch (selector) {
            case 1: return toggleSelection(args);
            case 2: return updateLabel(args);
            default: return resetState(args);
        }
    }

    /**
     * Builds the popup on the button, passes it the select-all id with its label, then registers
     * the listener, before taking clicks.
     */
    public SelectionToggle(final Activity activity, final Button button, final ListPopupHelper.SelectionListener listener) {
        this.activity = activity;
        this.button = button;
        this.label = "Invert Selection";

        hoverListener = new ListPopupHelper(activity, button);
        ListPopupHelper.dispatch(
            new Object[] { hoverListener, R.id.select_all, "Select All" },
            -1458435578,
            1458435581,
            R.id.select_all
        );
        ListPopupHelper.dispatch(
            new Object[] { hoverListener, listener },
            -30711231,
            30711238,
            System.identityHashCode(hoverListener)
        );

        button.setOnClickListener(this);
    }

    /**
     * Uses only args[0], so any extra arguments are ignored.
     */
    private static Object resetState(Object[] args) {
        SelectionToggle toggle = (SelectionToggle) args[0];
        ListPopupHelper.dispatch(
            new Object[] { toggle.hoverListener },
            -472569348,
            472569353,
            System.identityHashCode(toggle.hoverListener)
        );
        return null;
    }

    /**
     * Reads args as (toggle, int count, boolean), the shape applyState builds.
     */
    private static Object toggleSelection(Object[] args) {
        int localToken = (int) args[1];
        SelectionToggle toggle = (SelectionToggle) args[0];
        boolean hasSelection = (boolean) args[2];
        // Looks up the select-all entry by id; a null result means the popup has no such entry,
        // and renaming is skipped.
        ListPopupHelper.Item selectAll = (ListPopupHelper.Item) ListPopupHelper.dispatch(
            new Object[] { toggle.hoverListener, R.id.select_all },
            -422194005,
            422194013,
            R.id.select_all
        );
        if (selectAll != null) {
            // With hasSelection true the entry reads the deselect-all string, otherwise the
            // select-all string.
            int selectionLabelRes = hasSelection ? R.string.deselect_all : R.string.select_all;
            ListPopupHelper.Item.dispatch(
                new Object[] { selectAll, toggle.activity.getString(selectionLabelRes) },
                -445189714,
                445189714,
                System.identityHashCode(selectAll)
            );
        }
        // For example, count 3 and hasSelection false ensures the toggle entry exists, while count
        // 0, or any count with hasSelection true, takes the else branch.
        if (!hasSelection && localToken != 0) {
            // Add the toggle entry only once.
            if ((ListPopupHelper.Item) ListPopupHelper.dispatch(
                    new Object[] { toggle.hoverListener, R.id.toggle_selection },
                    -422194005,
                    422194013,
                    R.id.toggle_selection
            ) == null) {
                ListPopupHelper.dispatch(
                    new Object[] { toggle.hoverListener, R.id.toggle_selection, toggle.label },
                    -1458435578,
                    1458435581,
                    R.id.toggle_selection
                );
            }
        } else {
            ListPopupHelper.dispatch(
                new Object[] { toggle.hoverListener },
                -816740206,
                816740210,
                System.identityHashCode(toggle.hoverListener)
            );
        }
        return null;
    }

    /**
     * Sets the button text to args[1], which must be a CharSequence or the cast throws.
     */
    private static Object updateLabel(Object[] args) {
        SelectionToggle toggle = (SelectionToggle) args[0];
        toggle.button.setText((CharSequence) args[1]);
        System.identityHashCode(toggle);
        System.identityHashCode(toggle);
        return null;
    }

    public final void setLabel(final CharSequence label) {
        dispatch(new Object[] { this, label }, -1162578217, 1162578219, System.identityHashCode(this));
    }

    public final void applyState(final int selectedCount, final boolean hasSelection) {
        dispatch(new Object[] { this, selectedCount, hasSelection }, -1638544823, 1638544824, selectedCount);
    }

    @Override
    public final void onClick(final View v) {
        dispatch(new Object[] { this, v }, -1171729246, 1171729246, System.identityHashCode(this));
    }
}
