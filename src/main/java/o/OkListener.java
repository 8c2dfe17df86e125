/*
 * Handles the OK button of the new key dialog: the activity's onOk runs only when the MFC radio
 * button is checked, and any other choice, or none, is reported as onCancel.
 */
package o;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.ralvelor.taginfo.R;

/**
 * Handles the "Ok" button click from the new key dialog.
 */
final class OkListener implements DialogInterface.OnClickListener {
	private final NewKeyDialog owner;
	private RadioGroup group;

	OkListener(NewKeyDialog owner, RadioGroup group) {
		this.owner = owner;
		this.group = group;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int clickId) {
		if(this.group.getCheckedRadioButtonId() == R.id.new_key_mfc) {
			NewKeyDialog.getListener(owner).onOk();
		} else {
			NewKeyDialog.getListener(owner).onCancel();
		}
	}
}
