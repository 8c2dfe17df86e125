package nfc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.ralvelor.taginfo.R;

/**
 * Dialog shown by NfcChecker when NFC is off or the check timed out. The title and text come from
 * the arguments "TI_NfcSettingstitle" and "TI_NfcSettingstext"; the positive button opens the
 * system NFC settings.
 */
public class NfcSettingsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (args != null) {
            builder.setTitle(args.getInt("TI_NfcSettingstitle"));
            builder.setMessage(args.getInt("TI_NfcSettingstext"));
        }
        builder.setPositiveButton(R.string.dialog_button_nfc_settings, (dialog, which) -> {
            try {
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
