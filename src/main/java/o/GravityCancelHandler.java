/*
 * Dialog click listener that passes its SelectionListFragment to SelectionListFragment.dispatch,
 * calls the DialogActionCallback's onAction, then resets the fragment's menuHost and
 * selectedCount. onClick packs the listener, the dialog and the button index into an Object array,
 * and the static dispatch hands that array to handleClick, which unpacks it by position. The
 * static state and seed counters are shared by every instance.
 */
package o;

import android.content.DialogInterface;

import ui.SelectionListFragment;

public final class GravityCancelHandler implements DialogInterface.OnClickListener {
    /**
     * state is only read in this class, while seed is overwritten at each arithmetic step of
     * handleClick.
     */
    private static int state = 0;
    private static int seed = 1;
    private SelectionListFragment gravity;
    private DialogActionCallback receiver;

    public GravityCancelHandler(SelectionListFragment screen, DialogActionCallback contentViewCallback) {
        this.gravity = screen;
        this.receiver = contentViewCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dispatch(new Object[]{this, dialogInterface, Integer.valueOf(i)}, -123210013, 123210013, i);
    }

    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return handleClick(args);
    }

    private static Object handleClick(Object[] args) {
        // The casts rely on the layout onClick builds (listener, dialog, boxed index); any other
        // layout throws ClassCastException.
        GravityCancelHandler gravityCancelHandler = (GravityCancelHandler) args[0];
        DialogInterface dialogInterface = (DialogInterface) args[1];
        ((Number) args[2]).intValue();
        // With state at its initial 0, i2 is 0x65 = 101 and i3 is 202 - 101 = 101, so seed becomes
        // 101 and the odd value takes the else branch.
        int i = 2 % 2;
        int i1 = state;
        int i2 = i1 ^ 0x65;
        int i3 = ((i1 & 0x65 | i2) << 1) - i2;
        seed = i3 % 128;
        if (i3 % 2 == 0) {
            SelectionListFragment screen = gravityCancelHandler.gravity;
            SelectionListFragment.dispatch(new Object[]{screen}, 1173244569, -1173244556, System.identityHashCode(screen));
            gravityCancelHandler.receiver.onAction();
            int i4 = 74 / 0;
        } else {
            // The screen passes through SelectionListFragment.dispatch before the callback runs.
            SelectionListFragment screen = gravityCancelHandler.gravity;
            SelectionListFragment.dispatch(new Object[]{screen}, 1173244569, -1173244556, System.identityHashCode(screen));
            gravityCancelHandler.receiver.onAction();
        }
        int i4 = state;
        int i5 = ((i4 ^ 0x3f | i4 & 0x3f) << 1) - ~-(~i4 & 0x3f | i4 & ~0x3f) - 1;
        seed = i5 % 128;
        int i6 = i5 % 2;
        // The pending action and state are cleared only after the screen dispatch and onAction, so
        // both still see them. selectedCount is reset to 0.
        gravityCancelHandler.gravity.menuHost = null;
        SelectionListFragment screenBase = gravityCancelHandler.gravity;
        // With state 0 this gives -2 - (-65) = 63, and the last step leaves seed at 61 when the
        // method returns.
        int i7 = -2 - ~(state + 64);
        seed = i7 % 128;
        int i8 = i7 % 2;
        screenBase.selectedCount = 0;
        int i9 = state;
        int i10 = i9 & 0x3d;
        int i11 = i10 - ~(i9 ^ 0x3d | i10) - 1;
        seed = i11 % 128;
        int i12 = i11 % 2;
        return null;
    }
}
