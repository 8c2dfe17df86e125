/*
 * A dialog that inflates the key sort layout and asks dispatch for the handler. It checks the
 * radio buttons matching the handler's current key and order, then wraps the view in an
 * AlertDialog. OK passes both radio groups to SortOrderClickListener. Cancel, the back key or a
 * touch outside only dismiss the dialog.
 */
package o;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.R;

/**
 * Lets the user pick the sort key and order of the key list. The choices go to the SortHandler:
 * the target fragment, or else the host activity.
 */
public class SortDialog extends DialogFragment {

    public enum SortKey {
        TITLE,
        TYPE,
        ENABLED
    }

    public enum SortOrder {
        ASC,
        DESC
    }

    // Every call returns the dialog's SortHandler (args[0] is the dialog); the keys are not used.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        SortDialog dialog = (SortDialog) args[0];
        Fragment target = dialog.getTargetFragment();
        // A missing target, or one that is not a SortHandler, falls back to the activity. That
        // activity must then implement SortHandler, or the cast in onCreateDialog throws
        // ClassCastException.
        return target instanceof SortHandler ? target : dialog.getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.key_sort_dialog, null);
        RadioGroup keyGroup = (RadioGroup) view.findViewById(R.id.key_sort_group_item);
        RadioGroup orderGroup = (RadioGroup) view.findViewById(R.id.key_sort_group_order);
        // dispatch ignores all three int arguments, so any values return the same handler.
        SortHandler handler = (SortHandler) dispatch(new Object[]{this}, 607807387, -607807387,
                (int) System.currentTimeMillis());
        // Pre-selecting the current key makes the dialog open on the handler's present choice.
        // getSortKey must not return null, since a switch on a null enum throws
        // NullPointerException.
        switch (handler.getSortKey()) {
            case TITLE:
                keyGroup.check(R.id.key_sort_by_title);
                break;
            case TYPE:
                keyGroup.check(R.id.key_sort_by_type);
                break;
            case ENABLED:
                keyGroup.check(R.id.key_sort_by_enabled);
                break;
        }
        // The order gets the same pre-selection, and the same non-null rule applies to
        // getSortOrder.
        switch (handler.getSortOrder()) {
            case ASC:
                orderGroup.check(R.id.key_sort_ascending);
                break;
            case DESC:
                orderGroup.check(R.id.key_sort_descending);
                break;
        }
        // Only OK hands on the groups. Cancel has no listener, so dismissing leaves the handler's
        // sort as it was.
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.dialog_button_ok, new SortOrderClickListener(this, keyGroup, orderGroup))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .setCancelable(true)
                .create();
    }
}
