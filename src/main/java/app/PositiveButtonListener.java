package app;

import android.app.Activity;
import android.content.DialogInterface;

/** OK of NfcTagHelper's alert: closes the dialog and the activity that showed it. */
final class PositiveButtonListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    PositiveButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
