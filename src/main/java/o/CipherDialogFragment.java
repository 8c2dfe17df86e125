/*
 * Shows a fragment's dialog as an AppCompatDialog built with the fragment's theme, and then
 * applies the DialogFragment style constants to it through the AppCompat feature calls. Any other
 * dialog type is left to the default DialogFragment setup.
 */
package o;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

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
        // getTheme() passes whatever theme the fragment was given, so styling set on the fragment
        // carries over to the dialog.
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog cipherDialog = (AppCompatDialog) dialog;
            // STYLE_NO_TITLE and STYLE_NO_FRAME both only remove the title bar. STYLE_NORMAL
            // matches no branch and leaves the dialog unchanged.
            if (style == STYLE_NO_TITLE || style == STYLE_NO_FRAME) {
                cipherDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            } else if (style == STYLE_NO_INPUT) {
                // A STYLE_NO_INPUT dialog neither takes focus nor receives touches, so input
                // passes to the windows behind it.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                cipherDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
