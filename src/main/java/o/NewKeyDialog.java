/*
 * Shows a non-cancelable dialog with a radio group for choosing a key type, disabling the MFC
 * option when the DeviceSupport object returned by DeviceSupport.dispatch reports no MFC support.
 * The host activity is captured as the listener when the fragment attaches. The OK and Cancel
 * button listeners read it back through getListener, so onAttach must have run before either
 * button is clicked.
 */
package o;

import androidx.fragment.app.DialogFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvelor.taginfo.R;

/**
 * Dialog that asks for the type of a new key.
 */
public class NewKeyDialog extends DialogFragment {
	/**
	 * Callback interface that needs to be implemented by the parent activity.
	 */
	public interface SortDialogListener {
		void onCancel();
		void onOk();
	}

	private SortDialogListener callback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host activity that does not implement the interface fails here at attach time rather
		// than on the first button click.
		try {
			callback = (SortDialogListener)getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException("Target fragment must implement SortDialogListener");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();

		View dialogView = inflater.inflate(R.layout.new_key_dialog, null);
		RadioGroup keyGroup = (RadioGroup) dialogView.findViewById(R.id.key_group_item);
		DeviceSupport params = (DeviceSupport) DeviceSupport.dispatch(new Object[0],
				675482590, -675482551, (int) System.currentTimeMillis());
		// The MFC button stays visible but cannot be chosen, so OK then reports onCancel.
		if (!params.isMfcSupported()) {
			RadioButton mfcKeyButton = (RadioButton) keyGroup
					.findViewById(R.id.new_key_mfc);
			if (mfcKeyButton != null) {
				mfcKeyButton.setEnabled(false);
			}
		}

		// Not cancelable, so the dialog closes through its two buttons, each of which reports to
		// the activity listener.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alert_dialog_theme)
				.setView(dialogView)
				.setCancelable(false)
				.setPositiveButton(R.string.dialog_button_ok, new OkListener(this, keyGroup))
				.setNegativeButton(R.string.dialog_button_cancel, new CancelListener(this));
		return builder.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Marks the created dialog itself as non-cancelable too, matching the builder setting.
		getDialog().setCancelable(false);

		return view;
	}

	/**
	 * Accessor used by the OK and Cancel listeners; it returns null if onAttach has not yet run.
	 */
	static SortDialogListener getListener(NewKeyDialog dialog) {
		return dialog.callback;
	}

}
