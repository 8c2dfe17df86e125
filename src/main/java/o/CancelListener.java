package o;

import android.content.DialogInterface;

/**
 * Handles the "Cancel" button click from the new key dialog.
 */
final class CancelListener implements DialogInterface.OnClickListener {
	private final NewKeyDialog owner;

	CancelListener(NewKeyDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int clickId) {
		// Reports cancellation to the hosting activity regardless of which button id arrives.
		NewKeyDialog.getListener(owner).onCancel();
	}
}
