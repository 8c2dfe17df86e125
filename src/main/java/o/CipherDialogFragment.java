package o;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class CipherDialogFragment extends DialogFragment {
    public CipherDialogFragment() {
    }

    public CipherDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog cipherDialog = (AppCompatDialog) dialog;
            if (style == 1 || style == 2) {
                cipherDialog.supportRequestWindowFeature(1);
            } else if (style == 3) {
                dialog.getWindow().addFlags(24);
                cipherDialog.supportRequestWindowFeature(1);
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
