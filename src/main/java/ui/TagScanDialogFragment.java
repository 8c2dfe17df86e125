/*
 * Shows a modal, untitled dialog built from the tag_scan_dialog layout over a transparent
 * background, and hides the activity's soft keyboard. Static counters state and flag are updated
 * with arithmetic throughout. Their parity picks which window flags get cleared.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ralvelor.taginfo.R;

import androidx.fragment.app.DialogFragment;

public class TagScanDialogFragment extends DialogFragment {
    private static int state = 1;
    private static int flag;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Counter bookkeeping; the parity of the counter selects which window flags are cleared.
        int i = 2 % 2;
        int i2 = state;
        // (x & y) + (x | y) equals x + y, so with state 1 this gives 106.
        int i3 = (i2 & 0x69) + (i2 | 0x69);
        flag = i3 % 128;
        int i4 = i3 % 2;
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.tag_scan_dialog, null);
        Dialog dialog = new Dialog(getActivity());
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(inflate);
        // Back presses and outside touches will not dismiss the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        int i5 = state + 107;
        flag = i5 % 128;
        // With state 1, i5 is 108, which is even, so the else branch runs.
        if (i5 % 2 != 0) {
            window.setBackgroundDrawable(colorDrawable);
            dialog.getWindow().clearFlags(3);
        } else {
            window.setBackgroundDrawable(colorDrawable);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        Context context = getActivity();
        int i6 = state;
        int i7 = (i6 & 0x43) + (i6 | 0x43);
        flag = i7 % 128;
        // Both branches fetch the same service the same way.
        InputMethodManager manager = i7 % 2 != 0 ? (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)
                : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the activity's decor view, so the keyboard is hidden for the
        // activity window, not the dialog.
        IBinder windowToken = getActivity().getWindow().getDecorView().getWindowToken();
        int i8 = state;
        int i9 = (i8 & 0x15) + (i8 | 0x15);
        flag = i9 % 128;
        int i10 = i9 % 2;
        manager.hideSoftInputFromWindow(windowToken, 0);
        int i11 = flag + 73;
        // state changes only here. Starting from state 1, flag ends at 22 and state becomes 95, so
        // the next call computes i5 = 202.
        state = i11 % 128;
        int i12 = i11 % 2;
        return dialog;
    }
}
