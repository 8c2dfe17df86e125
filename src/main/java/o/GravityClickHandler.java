/*
 * Dialog click listener that runs its DialogActionCallback's onAction on each click; onClick packs
 * itself, the dialog and the button index into an array that dispatch forwards to handleClick.
 */
package o;

import android.content.DialogInterface;

import ui.SelectionListFragment;

public final class GravityClickHandler implements DialogInterface.OnClickListener {
    private static int state = 0;
    private static int seed = 1;
    private SelectionListFragment gravity;
    private DialogActionCallback receiver;

    public GravityClickHandler(SelectionListFragment screen, DialogActionCallback contentViewCallback) {
        this.gravity = screen;
        this.receiver = contentViewCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dispatch(new Object[]{this, dialogInterface, Integer.valueOf(i)}, 136168619, -136168619, i);
    }

    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return handleClick(args);
    }

    private static Object handleClick(Object[] args) {
        GravityClickHandler handler = (GravityClickHandler) args[0];
        DialogInterface dialogInterface = (DialogInterface) args[1];
        ((Number) args[2]).intValue();
        int i = 2 % 2;
        // seed is only read here and starts at 1: i1 = 54, i2 = 2, i3 = 108 - 52 = 56, so state
        // becomes 56 and i4 is 0.
        int current = seed;
        int i1 = current ^ 0x37;
        int i2 = (current & 0x37) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        state = i3 % 128;
        int i4 = i3 % 2;
        // The callback runs before i4 is tested.
        handler.receiver.onAction();
        if (i4 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }
}
