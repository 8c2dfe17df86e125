/*
 * Builds the registration prompt as a cancelable AlertDialog with a custom message view that
 * carries a fixed title and text. Its positive button is an EmailRegistrationListener tied to this
 * fragment and its activity. The window is placed at the bottom without dimming behind it. The
 * static counters are recomputed on each call, but seed itself is never reassigned, so it stays 1.
 */
package o;

import androidx.fragment.app.DialogFragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

public class RegistrationDialog extends DialogFragment {
    // Counters that only feed the opaque branch checks below.
    private static int seed = 1;
    private static int residue;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int i = 2 % 2;
        // i2 reduces to seed + 0x7b, which is 124 for seed 1, so the parity check passes and the
        // view is inflated once below.
        int current = seed;
        int i1 = current ^ 0x7b;
        int i2 = ((current & 0x7b | i1) << 1) - i1;
        residue = i2 % 128;
        if (i2 % 2 != 0) {
            LayoutInflater.from(getActivity()).inflate(R.layout.message_dialog, null);
            throw null;
        }
        FragmentActivity activity = getActivity();
        View inflate = LayoutInflater.from(activity).inflate(R.layout.message_dialog, null);
        ((TextView) inflate.findViewById(R.id.message_dialog_title)).setText("Application not registered");
        ((TextView) inflate.findViewById(R.id.dialog_text)).setText("Send a registration request by tapping the button below.");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(inflate);
        // The listener keeps this fragment to start the chooser and the activity to show its
        // toast.
        EmailRegistrationListener listener = new EmailRegistrationListener(this, activity);
        int current1 = seed;
        int i3 = (current1 ^ 0x21) + ((current1 & 0x21) << 1);
        residue = i3 % 128;
        int i4 = i3 % 2;
        Dialog create = builder.setPositiveButton(R.string.dialog_please_register_ok, listener).setCancelable(true).create();
        // i5 is seed + 0x41 = 66, which is even, so the else branch runs and gravity becomes 80,
        // Gravity.BOTTOM.
        int current2 = seed;
        int i5 = (current2 & 0x41) + (current2 | 0x41);
        residue = i5 % 128;
        Window window;
        WindowManager.LayoutParams attributes;
        int gravity;
        if (i5 % 2 != 0) {
            window = create.getWindow();
            attributes = window.getAttributes();
            gravity = 52;
        } else {
            window = create.getWindow();
            attributes = window.getAttributes();
            gravity = 80;
        }
        attributes.gravity = gravity;
        // Clear FLAG_DIM_BEHIND.
        attributes.flags &= ~2;
        // Changes made to the attributes object reach the window through this call.
        window.setAttributes(attributes);
        // These last sums only update residue; the dialog returned is the one built above.
        int current3 = seed;
        int i7 = current3 & 0x4f;
        int i8 = ~i7 & (current3 | 0x4f);
        int i9 = i7 << 1;
        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
        residue = i10 % 128;
        int i11 = i10 % 2;
        int i12 = -2 - ~(current3 + 104);
        residue = i12 % 128;
        int i13 = i12 % 2;
        return create;
    }
}
