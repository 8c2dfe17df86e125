package app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ralvelor.taginfo.R;

/**
 * Edits the title of a saved scan: the id comes in the "edit_id" argument, the target fragment
 * gives the current title and takes the new one.
 */
public class EditTitleDialog extends DialogFragment {
    public interface Listener {
        String getTitle(long id);

        void onTitleEdited(long id, String title);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Listener listener = (Listener) getTargetFragment();
        final long id = requireArguments().getLong("edit_id");
        final EditText field = new EditText(requireActivity());
        field.setSingleLine(true);
        // With an id the field keeps the typed text when the dialog is made again.
        field.setId(android.R.id.edit);
        if (savedInstanceState == null) {
            field.setText(listener.getTitle(id));
        }
        return new AlertDialog.Builder(requireActivity())
                .setView(field)
                .setPositiveButton(R.string.dialog_button_ok,
                        (dialog, which) -> listener.onTitleEdited(id, field.getText().toString()))
                .setNegativeButton(R.string.dialog_button_cancel, null)
                .create();
    }
}
