/*
 * Applies the choices of a sort dialog when its button is clicked. onClick forwards the listener,
 * the dialog and the button through dispatch to handleClick. handleClick reads the checked button
 * of keyGroup and sets the matching SortDialog.SortKey, then reads orderGroup and sets ASC or
 * DESC. Both go on the SortHandler that SortDialog.dispatch returns for the stored dialog. A group
 * with no matching checked button leaves that setting unchanged. The static counters are shared by
 * every instance.
 */
package o;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.ralvelor.taginfo.R;

final class SortOrderClickListener implements DialogInterface.OnClickListener {
    // Counters that only feed the opaque branch checks below.
    private static int seed = 1;
    /**
     * seed starts at 1 and stays odd, because each path through handleClick sets residue to an
     * even sum and seed to an odd one; this keeps every parity check on the path that applies the
     * sort.
     */
    private static int residue;
    private SortDialog sortDialog;
    private RadioGroup keyGroup;
    private RadioGroup orderGroup;

    /**
     * selector, check and salt are not read; only args reaches handleClick.
     */
    public static Object dispatch(Object[] args, int selector, int check, int salt) {
        return handleClick(args);
    }

    SortOrderClickListener(SortDialog sortDialog, RadioGroup keyGroup, RadioGroup orderGroup) {
        this.sortDialog = sortDialog;
        this.keyGroup = keyGroup;
        this.orderGroup = orderGroup;
    }

    // args: the listener, the dialog and the clicked button.
    private static Object handleClick(Object[] args) {
        SortOrderClickListener listener = (SortOrderClickListener) args[0];
        DialogInterface dialogInterface = (DialogInterface) args[1];
        ((Number) args[2]).intValue();
        int i = 2 % 2;
        // i4 reduces to seed + 0x1f, which is 32 for seed 1, so the check falls through to the
        // switch.
        int current = seed;
        int i1 = current & 0x1f;
        int i2 = (current | 0x1f) & ~i1;
        int i3 = i1 << 1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        residue = i4 % 128;
        if (i4 % 2 != 0) {
            listener.keyGroup.getCheckedRadioButtonId();
            throw null;
        }
        int i5;
        // An unchecked group reports -1 from getCheckedRadioButtonId, which matches no case and
        // reaches default, so the sort key is left as it was.
        switch (listener.keyGroup.getCheckedRadioButtonId()) {
            case R.id.key_sort_by_enabled:
                {
                    ((SortHandler) SortDialog.dispatch(new Object[]{listener.sortDialog},
                            607807387, -607807387, (int) System.currentTimeMillis()))
                            .setSortKey(SortDialog.SortKey.ENABLED);
                    // i7 is seed + 0x45; it only refreshes residue, which stays even.
                    int current1 = seed;
                    int i6 = current1 & 0x45;
                    int i7 = ((current1 | 0x45) & ~i6) - ~(i6 << 1) - 1;
                    residue = i7 % 128;
                    int i8 = i7 % 2;
                    break;
                }
            case R.id.key_sort_by_title:
                {
                    ((SortHandler) SortDialog.dispatch(new Object[]{listener.sortDialog},
                            607807387, -607807387, (int) System.currentTimeMillis()))
                            .setSortKey(SortDialog.SortKey.TITLE);
                    // -2 - ~x is x - 1, so seed becomes residue + 81, which is odd because residue
                    // is even here.
                    i5 = -2 - ~(residue + 82);
                    seed = i5 % 128;
                    int i6 = i5 % 2;
                    break;
                }
            case R.id.key_sort_by_type:
                {
                    ((SortHandler) SortDialog.dispatch(new Object[]{listener.sortDialog},
                            607807387, -607807387, (int) System.currentTimeMillis()))
                            .setSortKey(SortDialog.SortKey.TYPE);
                    // residue becomes seed + 37, which is even for the odd seed.
                    i5 = seed + 37;
                    residue = i5 % 128;
                    int i6 = i5 % 2;
                    break;
                }
            default:
                {
                    int current1 = residue;
                    int i6 = (current1 & 0x6b) + (current1 | 0x6b);
                    seed = i6 % 128;
                    int i7 = i6 % 2;
                    break;
                }
        }
        // The order is applied after the key, each through its own SortDialog.dispatch call.
        int checkedItem = listener.orderGroup.getCheckedRadioButtonId();
        if (checkedItem != R.id.key_sort_ascending) {
            // i7 is residue + 0x13, which is odd for the even residue, so control goes on to the
            // descending test.
            int current1 = residue;
            int i6 = current1 & 0x13;
            int i7 = i6 + (current1 ^ 0x13 | i6);
            seed = i7 % 128;
            if (i7 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // i11 reduces to residue + 0x6b, again odd, so the second setSortOrder call runs and
            // the method returns; if neither order button is checked, the order is left as it was.
            if (checkedItem == R.id.key_sort_descending) {
                int i8 = current1 & 0x6b;
                int i9 = (current1 ^ 0x6b | i8) << 1;
                int i10 = -((current1 | 0x6b) & ~i8);
                int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
                seed = i11 % 128;
                if (i11 % 2 == 0) {
                    ((SortHandler) SortDialog.dispatch(new Object[]{listener.sortDialog},
                            607807387, -607807387, (int) System.currentTimeMillis()))
                            .setSortOrder(SortDialog.SortOrder.DESC);
                    ((Object) null).hashCode();
                    throw null;
                }
                ((SortHandler) SortDialog.dispatch(new Object[]{listener.sortDialog}, 607807387,
                        -607807387, (int) System.currentTimeMillis()))
                        .setSortOrder(SortDialog.SortOrder.DESC);
                return null;
            }
        } else {
            ((SortHandler) SortDialog.dispatch(new Object[]{listener.sortDialog}, 607807387,
                    -607807387, (int) System.currentTimeMillis()))
                    .setSortOrder(SortDialog.SortOrder.ASC);
            // i7 is residue + 1; it only keeps seed odd.
            int current1 = residue;
            int i6 = current1 & 1;
            int i7 = ((current1 | 1) & ~i6) - ~(i6 << 1) - 1;
            seed = i7 % 128;
            int i8 = i7 % 2;
        }
        // i7 is residue + 0x5f, which is odd, so the method returns null.
        int current1 = residue;
        int i6 = current1 & 0x5f;
        int i7 = ((current1 | 0x5f) & ~i6) + (i6 << 1);
        seed = i7 % 128;
        if (i7 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is autoboxed into args[2]; the three dispatch integers are not read.
        dispatch(new Object[]{this, dialog, which}, -723540650, 723540650, which);
    }
}
