/*
 * Handles the OK button of the licence dialog: a click goes through dispatch to handleClick, whose
 * only effect is to advance the static counters.
 */
package o;

import android.content.DialogInterface;

// The positive button only dismisses the dialog.
final class LicenseDialogListener implements DialogInterface.OnClickListener {
    private static int counter;
    private static int state = 1;
    private LicenseAdapter adapter;

    /**
     * The int arguments play no part; every call reaches handleClick.
     */
    public static Object dispatch(Object[] array, int first, int second, int third) {
        return handleClick(array);
    }

    LicenseDialogListener(LicenseAdapter licenseAdapter) {
        this.adapter = licenseAdapter;
    }

    /**
     * Reads the dialog and button index but changes only state, which becomes counter + 73 modulo
     * 128; closing the dialog is left to AlertDialog's own button handling.
     */
    private static Object handleClick(Object[] array) {
        LicenseDialogListener licenseDialogListener = (LicenseDialogListener) array[0];
        DialogInterface dialogInterface = (DialogInterface) array[1];
        ((Number) array[2]).intValue();
        int zero = 2 % 2;
        int current = counter;
        int both = current & 0x49;
        int shifted = (current ^ 0x49 | both) << 1;
        int negated = -((current | 0x49) & ~both);
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        state = next % 128;
        int parity = next % 2;
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dispatch(new Object[]{this, dialogInterface, Integer.valueOf(which)}, -651619138, 651619138, which);
    }
}
