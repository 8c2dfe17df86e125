/*
 * Backs an editor form for a 16-byte key entered as four 4-byte hex fields, with a name field and
 * the inherited enabled checkbox. The private helpers and the four final overrides each call the
 * static dispatch method, which picks an Impl method from the sum of its first two int arguments
 * and passes the real parameters in an Object array. The Impl methods read the fields, convert
 * between the 16-byte key and its four parts, and either build a new KeyEntry into the inherited
 * record field or write record's name, flag and parts back into the form. onSaveInstanceState
 * copies the form into record before the base class saves state, and onViewStateRestored refills
 * the form from record afterwards. Two static counters, pathState and pathCounter, are shared by
 * nearly every method and rewritten as they run.
 */
package app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import java.lang.reflect.Array;

import androidx.fragment.app.Fragment;

import model.KeyEntry;
import o.KeyEditorFragmentBase;
import o.ToastHelper;

/**
 * Uses the base class's record and enabledCheckBox fields and supplies the save, validation, error
 * and title hooks for this key type; the form layout is key_editor_ulc with fields edit_name_ulc
 * and edit_key_ulc0 to edit_key_ulc3.
 */
public class UlcKeyEditorFragment extends KeyEditorFragmentBase {
    /**
     * Shared static state, like pathCounter, so every instance of the fragment updates the same
     * two values. Each update stores a value taken % 128, which stays between -127 and 127, and at
     * many points the parity of the unreduced value chooses between two branches.
     */
    private static int pathState;
    /**
     * Starts at 1 while pathState starts at the default 0, so the first parity tests of a fresh
     * process see these starting values.
     */
    private static int pathCounter = 1;

    // Dispatches to the implementation chosen by the selector arguments.
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        int i3 = ~i1;
        int i4 = ~i2;
        Object result;
        // Bit check of the formula with i = 1, i1 = 1, i2 = 0: 980 - 978 + 979 * 0 - 979 * 1 + 979
        // * 1 = 2, which equals i + i1; with i = 0, i1 = 0, i2 = 1 it gives 0 - 979 + 979 = 0.
        switch (i * 980 + i1 * -978 + ~(i3 | i4) * 979 + (i | i2) * -979 + (~(i | i4) | ~(i3 | i2)) * 979) {
            // Sum 1 comes from showKeyPart and from the direct dispatch calls in
            // onViewStateRestored.
            case 1:
                result = showKeyPartImpl(args);
                break;
            // Sum 2 comes from readKeyPart and returns one parsed 4-byte part or null.
            case 2:
                result = readKeyPartImpl(args);
                break;
            // Sum 3 comes from saveRecord and onSaveInstanceState, so both rebuild record from the
            // form in the same way.
            case 3:
                result = storeKeyImpl(args);
                break;
            // Sum 4 comes from showValidationError.
            case 4:
                {
                    // Shows the missing-fields toast through ToastHelper. Nothing is returned to the
                    // caller.
                    Fragment fragment = (UlcKeyEditorFragment) args[0];
                    int i5 = 2 % 2;
                    int counter = pathCounter;
                    int i6 = ((counter ^ 0x31 | counter & 0x31) << 1) - (~counter & 0x31 | counter & ~0x31);
                    pathState = i6 % 128;
                    int i7 = i6 % 2;
                    // The message id goes to ToastHelper.dispatch twice, boxed inside the argument
                    // array and again as the last int argument, and the activity of this fragment
                    // is passed as the first array element.
                    ToastHelper.dispatch(new Object[]{fragment.getActivity(),
                            Integer.valueOf(R.string.toast_missing_fields)}, 1340188267, -1340188260,
                            R.string.toast_missing_fields);
                    int counter1 = pathCounter;
                    int i8 = counter1 & 9;
                    int i9 = (counter1 ^ 9 | i8) << 1;
                    int i10 = -((counter1 | 9) & ~i8);
                    int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                    pathState = i11 % 128;
                    int i12 = i11 % 2;
                    // The validation error case only shows the toast, so its result is null and
                    // showValidationError discards it.
                    result = null;
                    break;
                }
            // Sum 5 comes from getTitleResId, whose caller unboxes the returned Integer.
            case 5:
                result = titleResIdImpl(args);
                break;
            // Sum 6 comes from readName, storeKeyImpl and isInputValidImpl, so all three read the
            // name field through the same method.
            case 6:
                result = readNameImpl(args);
                break;
            // Sum 7 comes from splitKey and returns four 4-byte rows or null.
            case 7:
                result = splitKeyImpl(args);
                break;
            // Sum 8 comes from readKey: each key field is parsed by readKeyPart, the four parts go
            // into the parts array and joinKey turns them into one 16-byte key, so an empty key
            // field makes the whole key null.
            case 8:
                {
                    Activity activity = (Activity) args[0];
                    int i5 = 2 % 2;
                    int i6 = pathState;
                    int i7 = i6 & 0x77;
                    int i8 = i6 | 0x77;
                    int i9 = (i7 & i8) + (i8 | i7);
                    pathCounter = i9 % 128;
                    int i10 = i9 % 2;
                    int lastIndex = 4;
                    byte[][] parts;
                    byte[] firstPart;
                    int firstIndex;
                    if (i10 == 0) {
                        parts = new byte[5][];
                        // The first field is read before the branch on array size completes, so
                        // its value is kept in firstPart and stored at firstIndex only after the
                        // array exists.
                        firstPart = readKeyPart(activity, R.id.edit_key_ulc0);
                        firstIndex = 1;
                    } else {
                        parts = new byte[4][];
                        firstPart = readKeyPart(activity, R.id.edit_key_ulc0);
                        firstIndex = 0;
                    }
                    int i13 = (int) System.currentTimeMillis();
                    int i14 = ~i13 & (~i13 | i13);
                    int i15 = 0x4551fefe & i14;
                    int i16 = (i14 | 0x4551fefe) & ~i15;
                    int i17 = ~(i16 & i15 | i16 ^ i15);
                    int i18 = ~(0xfbfff959 & i13 | 0xfbfff959 ^ i13);
                    int i19 = i17 ^ i18;
                    int i20 = i17 & i18;
                    int i21 = -611137830 + (i20 & i19 | i19 ^ i20) * -272;
                    int i22 = 0x45101eae & i13;
                    int i23 = ~((0x45101eae | i13) & ~i22 | i22);
                    int i24 = 0x41e050 & i23;
                    int i25 = -~-(-(((i23 | 0x41e050) & ~i24 | i24) * -272));
                    int i26 = (i21 ^ i25) + ((i25 & i21) << 1) - 1;
                    int i27 = 0xbaefe151 ^ i13;
                    int i28 = 0xbaefe151 & i13;
                    int i29 = ~(i28 & i27 | i27 ^ i28);
                    int i30 = 0xfbbe1909 & i29;
                    int i31 = -(-(((i29 | 0xfbbe1909) & ~i30 | i30) * 272));
                    int i32 = i26 | i31;
                    int i33 = (i32 << 1) - (~(i31 & i26) & i32);
                    int i34 = (int) System.currentTimeMillis();
                    int i35 = ~i34;
                    int i36 = 0x7a7be2e7 & i35 | i34 & 0x85841d18;
                    int i37 = 0x7a7be2e7 & i34;
                    int i38 = ~(i36 & i37 | i36 ^ i37);
                    int i39 = 0xbb77a01a & i38;
                    int i40 = ~i39 & (i38 | 0xbb77a01a);
                    int i41 = -~((i40 & i39 | i40 ^ i39) * -964);
                    int i42 = (0x7e00ed45 & i41) + (i41 | 0x7e00ed45) - 1;
                    int i43 = (i35 | i34) & ~i34;
                    int i44 = ~i43 & 0x7a7be2e7 | i43 & 0x85841d18;
                    int i45 = i43 & 0x7a7be2e7;
                    int i46 = i45 & i44 | i44 ^ i45;
                    int i47 = (i46 | ~i46) & ~i46;
                    int i48 = (i47 & 0x81040018 | i47 ^ 0x81040018) * -964;
                    if (i33 > (i42 & i48) + (i48 | i42)) {
                        parts[firstIndex] = firstPart;
                        parts[0] = readKeyPart(activity, R.id.edit_key_ulc1);
                    } else {
                        parts[firstIndex] = firstPart;
                        parts[1] = readKeyPart(activity, R.id.edit_key_ulc1);
                    }
                    int i49 = pathState;
                    int i50 = (i49 & 0x1f) - ~(i49 | 0x1f) - 1;
                    pathCounter = i50 % 128;
                    if (i50 % 2 == 0) {
                        // edit_key_ulc2 is read after edit_key_ulc0 and edit_key_ulc1, so fields
                        // are parsed in form order on this path.
                        parts[4] = readKeyPart(activity, R.id.edit_key_ulc2);
                    } else {
                        parts[2] = readKeyPart(activity, R.id.edit_key_ulc2);
                        lastIndex = 3;
                    }
                    parts[lastIndex] = readKeyPart(activity, R.id.edit_key_ulc3);
                    // This joined result is what saveRecord saves and what isInputValid tests for
                    // null.
                    result = joinKey(parts);
                    int i51 = pathState;
                    int i52 = i51 | 0x29;
                    int i53 = i52 << 1;
                    int i54 = -(~(i51 & 0x29) & i52);
                    int i55 = (i53 ^ i54) + ((i54 & i53) << 1);
                    pathCounter = i55 % 128;
                    int i56 = i55 % 2;
                    break;
                }
            // Sum 9 comes from joinKey, used by the sum-8 case to build the final key.
            case 9:
                result = joinKeyImpl(args);
                break;
            // isInputValid passes 243359521 and -243359521, whose sum 0 matches no case and lands
            // here; any other unmatched sum would also run the validity check.
            default:
                result = isInputValidImpl(args);
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        int i = 2 % 2;
        int counter = pathCounter;
        int i1 = (counter ^ 0x53 | counter & 0x53) << 1;
        int i2 = -(~counter & 0x53 | counter & ~0x53);
        int i3 = (i1 & i2) + (i2 | i1);
        pathState = i3 % 128;
        boolean attachToRoot;
        if (i3 % 2 != 0) {
            super.onCreateView(inflater, group, bundle);
            attachToRoot = true;
        } else {
            super.onCreateView(inflater, group, bundle);
            attachToRoot = false;
        }
        View view = inflater.inflate(R.layout.key_editor_ulc, group, attachToRoot);
        // A null from inflate becomes a RuntimeException, so a null view is not handed back to the
        // fragment system from here.
        if (view == null) {
            throw new RuntimeException("Cannot inflate layout!");
        }
        int i4 = pathState;
        int i5 = (i4 ^ 0x5a) + ((i4 & 0x5a) << 1) - 1;
        int i6 = i5 % 128;
        pathCounter = i6;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        i6 += 109;
        pathState = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        int i = 2 % 2;
        int i1 = pathState;
        int i2 = i1 & 0x2b;
        int i3 = i1 ^ 0x2b | i2;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        pathCounter = i4 % 128;
        int i5 = i4 % 2;
        super.onViewStateRestored(bundle);
        Activity activity = getActivity();
        int i6 = pathState + 121;
        pathCounter = i6 % 128;
        l1: {
            l2: {
                if (i6 % 2 == 0) {
                    KeyEntry current = record;
                    int i7 = 77 / 0;
                    if (current == null) {
                        break l2;
                    }
                } else if (record == null) {
                    break l2;
                }
                TextView nameView = (TextView) activity.findViewById(R.id.edit_name_ulc);
                KeyEntry current = record;
                // The name shown is the String that KeyEntry.dispatch returns for the current
                // record; the record's identity hash is passed as the last argument.
                String name = (String) KeyEntry.dispatch(new Object[]{current}, 1999260944, -1999260934,
                        System.identityHashCode(current));
                int i7 = pathState;
                int i8 = (i7 ^ 0x4b) + ((i7 & 0x4b) << 1);
                pathCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    TextUtils.isEmpty(name);
                    throw null;
                }
                // An empty or null name leaves whatever text the name field already has, so
                // restoring never clears a typed name with an empty one.
                if (!TextUtils.isEmpty(name)) {
                    int i9 = pathState;
                    int i10 = ((i9 | 0x4a) << 1) - (i9 ^ 0x4a) - 1;
                    pathCounter = i10 % 128;
                    if (i10 % 2 == 0) {
                        nameView.setText(name);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    nameView.setText(name);
                }
                // The checkbox follows the record's own enabled flag rather than the default used
                // when there is no record.
                enabledCheckBox.setChecked(record.isEnabled());
                int counter = pathCounter;
                int i9 = ((counter | 0x4d) << 1) - (counter ^ 0x4d);
                pathState = i9 % 128;
                int i10 = i9 % 2;
                // splitKey returns null for a null key or one shorter than 16 bytes; then the four
                // key fields are left as they are and the method falls through to its end.
                byte[][] parts = splitKey(record.getKeyValue());
                if (parts != null) {
                    int i11 = pathState;
                    int i12 = i11 ^ 0xf;
                    int i13 = (i11 & 0xf | i12) << 1;
                    int i14 = -i12;
                    int i15 = (i13 ^ i14) + ((i13 & i14) << 1);
                    pathCounter = i15 % 128;
                    if (i15 % 2 == 0) {
                        byte[] part = parts[1];
                        dispatch(new Object[]{activity, Integer.valueOf(R.id.edit_key_ulc0), part}, -1848799989,
                                1848799990, R.id.edit_key_ulc0);
                    } else {
                        // The selector pair -1848799989 and 1848799990 sums to 1, so each of these
                        // dispatch calls runs showKeyPartImpl directly, the same as showKeyPart.
                        byte[] part = parts[0];
                        dispatch(new Object[]{activity, Integer.valueOf(R.id.edit_key_ulc0), part}, -1848799989,
                                1848799990, R.id.edit_key_ulc0);
                    }
                    int i16 = pathState;
                    int i17 = i16 & 0x1b;
                    int i18 = -(-(i16 ^ 0x1b | i17));
                    int i19 = (i17 & i18) + (i18 | i17);
                    pathCounter = i19 % 128;
                    byte[] part;
                    if (i19 % 2 == 0) {
                        byte[] otherPart = parts[0];
                        dispatch(new Object[]{activity, Integer.valueOf(R.id.edit_key_ulc1), otherPart}, -1848799989,
                                1848799990, R.id.edit_key_ulc1);
                        part = parts[4];
                    } else {
                        byte[] otherPart = parts[1];
                        dispatch(new Object[]{activity, Integer.valueOf(R.id.edit_key_ulc1), otherPart}, -1848799989,
                                1848799990, R.id.edit_key_ulc1);
                        part = parts[2];
                    }
                    int counter1 = pathCounter;
                    int i20 = ((counter1 ^ 0x59 | counter1 & 0x59) << 1)
                            - ~-(~counter1 & 0x59 | counter1 & ~0x59) - 1;
                    pathState = i20 % 128;
                    int i21 = i20 % 2;
                    dispatch(new Object[]{activity, Integer.valueOf(R.id.edit_key_ulc2), part}, -1848799989, 1848799990,
                            R.id.edit_key_ulc2);
                    // parts[3] always goes to the last field, matching the order in which the
                    // sum-8 case reads edit_key_ulc3 into the last slot.
                    byte[] otherPart = parts[3];
                    dispatch(new Object[]{activity, Integer.valueOf(R.id.edit_key_ulc3), otherPart}, -1848799989,
                            1848799990, R.id.edit_key_ulc3);
                    int i22 = pathState;
                    int i23 = (i22 | 0x7b) << 1;
                    int i24 = -(~i22 & 0x7b | i22 & ~0x7b);
                    int i25 = (i23 ^ i24) + ((i24 & i23) << 1);
                    pathCounter = i25 % 128;
                    int i26 = i25 % 2;
                    return;
                }
                break l1;
            }
            // With no record the form starts with the checkbox checked, so a new entry defaults to
            // enabled unless the user clears it.
            enabledCheckBox.setChecked(true);
            int i7 = pathCounter + 34;
            int i8 = ~i7 + (i7 << 1);
            pathState = i8 % 128;
            int i9 = i8 % 2;
        }
        int counter = pathCounter;
        int i7 = counter & 0x6b;
        int i8 = counter ^ 0x6b | i7;
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        pathState = i9 % 128;
        if (i9 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Writes one part into the TextView with the given id as eight uppercase hex digits. A null
     * part or one shorter than 4 bytes leaves the view's text unchanged, and bytes after the
     * fourth are not shown.
     */
    private static Object showKeyPartImpl(Object[] args) {
        Activity activity = (Activity) args[0];
        int viewId = ((Number) args[1]).intValue();
        byte[] part = (byte[]) args[2];
        int i = 2 % 2;
        int counter = pathCounter;
        int i1 = counter & 0x31;
        int i2 = ((counter | 0x31) & ~i1) + (i1 << 1);
        pathState = i2 % 128;
        int i3 = i2 % 2;
        // If the id is not in the activity, findViewById gives null and only the setText call on
        // the 4-byte path would then fail.
        TextView view = (TextView) activity.findViewById(viewId);
        if (part != null) {
            int counter1 = pathCounter;
            int i4 = counter1 & 0x47;
            int i5 = i4 + (counter1 ^ 0x47 | i4);
            pathState = i5 % 128;
            int i6 = i5 % 2;
            if (part.length >= 4) {
                StringBuilder builder = new StringBuilder();
                int counter2 = pathCounter;
                int i7 = (counter2 & 0x79) - ~-(-(counter2 | 0x79)) - 1;
                pathState = i7 % 128;
                if (i7 % 2 != 0) {
                    int i8 = 5 % 4;
                }
                int i8 = 0;
                while (i8 < 4) {
                    int i9 = pathState;
                    int i10 = (i9 ^ 0x57 | i9 & 0x57) << 1;
                    int i11 = -(~i9 & 0x57 | i9 & ~0x57);
                    int i12 = (i10 & i11) + (i11 | i10);
                    pathCounter = i12 % 128;
                    int i13 = i12 % 2;
                    Object[] formatArgs = new Object[1];
                    Byte value = part[i8];
                    int i14 = pathState;
                    int i15 = i14 & 0x67;
                    int i16 = i14 ^ 0x67 | i15;
                    int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                    pathCounter = i17 % 128;
                    int i18 = i17 % 2;
                    formatArgs[0] = value;
                    // With a Byte argument, %02X prints negative values as unsigned, so (byte) -1
                    // becomes FF and 10 becomes 0A; a part of 0x01, 0x23, 0xAB, 0xFF is shown as
                    // 0123ABFF.
                    builder.append(String.format("%02X", formatArgs));
                    // The expression is (i8 ^ 1) + ((i8 & 1) << 1), which equals i8 + 1; for i8 =
                    // 1 it gives 0 + 2 = 2, and for i8 = 2 it gives 3 + 0 = 3.
                    i8 = (i8 & ~1 | ~i8 & 1) - ~-(-((i8 & 1) << 1)) - 1;
                    int i19 = pathState + 105;
                    pathCounter = i19 % 128;
                    int i20 = i19 % 2;
                }
                // The builder is written once after all four bytes, so the field never shows a
                // partial value.
                view.setText(builder.toString());
                int i9 = pathState;
                int i10 = (i9 ^ 0x49) - ~((i9 & 0x49) << 1) - 1;
                pathCounter = i10 % 128;
                int i11 = i10 % 2;
            }
        }
        int counter1 = pathCounter;
        int i4 = counter1 & 0x33;
        int i5 = counter1 ^ 0x33 | i4;
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        pathState = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 99 / 0;
        }
        return null;
    }

    // Splits a 16-byte key into four 4-byte parts.
    private static Object splitKeyImpl(Object[] args) {
        // A null key or one shorter than 16 bytes yields null, which onViewStateRestored reads as
        // nothing to show.
        byte[] key = (byte[]) args[0];
        int i = 2 % 2;
        int counter = pathCounter;
        int i1 = (counter & 0x39) + (counter | 0x39);
        int i2 = i1 % 128;
        pathState = i2;
        l1: {
            if (i1 % 2 != 0) {
                int i3 = 83 / 0;
                if (key == null) {
                    break l1;
                }
            } else if (key == null) {
                break l1;
            }
            if (key.length >= 16) {
                int i3 = i2 & ~0x13 | ~i2 & 0x13;
                int i4 = -(-((i2 & 0x13) << 1));
                int i5 = (i3 & i4) + (i3 | i4);
                pathCounter = i5 % 128;
                int i6 = i5 % 2;
                int[] dims = {4, 4};
                // Array.newInstance with dimensions 4 and 4 makes four separate 4-byte rows, each
                // zero until the loop fills it.
                byte[][] parts = (byte[][]) Array.newInstance(byte.class, dims);
                int counter1 = pathCounter;
                int i7 = ((counter1 ^ 0x6d | counter1 & 0x6d) << 1) - ~-(~counter1 & 0x6d | counter1 & ~0x6d)
                        - 1;
                pathState = i7 % 128;
                if (i7 % 2 != 0) {
                    throw null;
                }
                int i8 = 0;
                // Each pass fills index i8 of all four rows, so after four passes every row holds
                // its 4 bytes.
                while (i8 < 4) {
                    int i9 = pathState + 55;
                    pathCounter = i9 % 128;
                    byte[] row0;
                    int i10;
                    int i11;
                    int i12;
                    int i13;
                    if (i9 % 2 == 0) {
                        row0 = parts[1];
                        i10 = -i8;
                        i11 = (int) System.currentTimeMillis();
                        int i14 = -i10;
                        i12 = (i14 ^ 0xa5) + ((i14 & 0xa5) << 1);
                        i13 = 34;
                    } else {
                        row0 = parts[0];
                        i10 = -i8;
                        i11 = (int) System.currentTimeMillis();
                        i12 = i10 * 165;
                        i13 = 7;
                    }
                    int counter2 = pathCounter;
                    int i14 = counter2 & 0x25;
                    int i15 = (counter2 | 0x25) & ~i14;
                    int i16 = -(-(i14 << 1));
                    int i17 = (i15 ^ i16) + ((i15 & i16) << 1);
                    int i18 = i17 % 128;
                    pathState = i18;
                    int i19 = i17 % 2;
                    int i20 = -(-(-163 * i13));
                    int i21 = i12 & i20;
                    int i22 = ((i12 ^ i20 | i21) << 1) - ((i12 | i20) & ~i21);
                    int i23 = ~i11;
                    int i24 = (~i11 | i11) & i23;
                    int i25 = ~(i24 & i13 | i24 ^ i13);
                    int i26 = i10 ^ i25;
                    int i27 = i25 & i10;
                    int i28 = (i26 ^ i27 | i27 & i26) * -328;
                    int i29 = ((i22 | i28) << 1) - (i28 ^ i22);
                    int i30 = (i18 ^ 0x25) + ((i18 & 0x25) << 1);
                    pathCounter = i30 % 128;
                    int i31 = i30 % 2;
                    int i32 = i10 ^ i11;
                    int i33 = i10 & i11;
                    int i34 = -(-((i32 ^ i33 | i32 & i33) * 164));
                    int i35 = (i29 & i34) + (i34 | i29);
                    int i36 = ~i10;
                    int i37 = ~i13;
                    int i38 = ~(i36 ^ i37 | i36 & i37);
                    int i39 = ~i13 & (i37 | i13);
                    int i40 = i39 ^ i11;
                    int i41 = i11 & i39;
                    int i42 = ~(i40 & i41 | i40 ^ i41);
                    int i43 = i38 & i42;
                    int i44 = ~i43 & (i42 | i38);
                    int i45 = i44 & i43 | i44 ^ i43;
                    int i46 = i18 ^ 0x25;
                    int i47 = ((i18 & 0x25 | i46) << 1) - i46;
                    int i48 = i47 % 128;
                    pathCounter = i48;
                    int i49 = i47 % 2;
                    int i50 = i23 ^ i10;
                    int i51 = i10 & i23;
                    int i52 = i51 & i50 | i50 ^ i51;
                    int i53 = i52 & i13;
                    int i54 = (i52 | i13) & ~i53;
                    int i55 = i54 & i53 | i54 ^ i53;
                    int i56 = ~i55;
                    int i57 = i55 & i45 | ~i45 & i56;
                    int i58 = i56 & i45;
                    int i59 = -(-(164 * (i57 & i58 | i57 ^ i58)));
                    row0[i8] = key[(i35 ^ i59) + ((i35 & i59) << 1)];
                    byte[] row1 = parts[1];
                    int i60 = -i8;
                    int i61 = ~i60;
                    int i62 = i60 & 3;
                    // The index reduces to 3 - i8: i62 is (-i8 & 3), the subtracted term is ~(-i8
                    // | 3), and (a & 3) + (a | 3) = a + 3. For i8 = 0 this reads key[3] and for i8
                    // = 3 key[0], so parts[1] holds bytes 3 down to 0.
                    row1[i8] = key[i62 - ~-(-(i60 ^ 3 | i62)) - 1];
                    int i63 = i48 & 3;
                    int i64 = -(-(i48 | 3));
                    int i65 = (i63 & i64) + (i63 | i64);
                    pathState = i65 % 128;
                    int i66 = i65 % 2;
                    byte[] row2 = parts[2];
                    int i67 = (int) System.currentTimeMillis();
                    int i68 = i60 * -501;
                    int counter3 = pathCounter;
                    int i69 = (counter3 ^ 0x29 | counter3 & 0x29) << 1;
                    int i70 = -(~counter3 & 0x29 | counter3 & ~0x29);
                    int i71 = (i69 ^ i70) + ((i70 & i69) << 1);
                    int i72 = i71 % 128;
                    pathState = i72;
                    int i73;
                    if (i71 % 2 != 0) {
                        int i74 = ~0xf & i67;
                        int i75 = ~(~i74 & (0xfffffff0 | i67) | i74);
                        int i76 = i60 & ~0xf | i61 & 0xf;
                        int i77 = i60 & 0xf;
                        int i78 = ~(i76 ^ i77 | i76 & i77);
                        int i79 = i75 & i78;
                        int i80 = ~i79 & (i78 | i75);
                        i73 = i68 >> 16482304 >> (-502 >> (i80 & i79 | i80 ^ i79));
                    } else {
                        int i74 = i68 & 0x1d79;
                        int i75 = i68 | 0x1d79;
                        int i76 = (i74 & i75) + (i74 | i75);
                        int i77 = ~0xf & i67;
                        int i78 = ~i77 & (0xfffffff0 | i67);
                        int i79 = i78 ^ i77 | i77 & i78;
                        int i80 = i60 & 0xf;
                        int i81 = ~i80 & (i60 | 0xf) | i80;
                        int i82 = ((~i79 | i79) & ~i79 | ~i81 & (~i81 | i81)) * -502;
                        i73 = ((i82 & i76) << 1) + (i76 ^ i82);
                    }
                    int i74 = ~i67;
                    int i75 = ~i67 & (i74 | i67);
                    int i76 = 0xfffffff0 ^ i75;
                    int i77 = i75 & ~0xf;
                    int i78 = i76 ^ i77 | i76 & i77;
                    int i79 = i78 ^ i60;
                    int i80 = i78 & i60;
                    int i81 = -502 * ~(i79 ^ i80 | i79 & i80);
                    int i82 = (i73 & i81) + (i73 | i81);
                    int i83 = ~i60;
                    int i84 = i72 & 0x5d;
                    int i85 = (~i84 & (i72 | 0x5d)) - ~-(-(i84 << 1)) - 1;
                    pathCounter = i85 % 128;
                    if (i85 % 2 == 0) {
                        int i86 = i83 ^ i67;
                        int i87 = i83 & i67;
                        int i88 = ~(i86 & i87 | i86 ^ i87);
                        int i89 = ~0xf & i88;
                        int i90 = (i88 | 0xfffffff0) & ~i89;
                        row2[i8] = key[i82 % (502 % (i90 & i89 | i90 ^ i89))];
                        parts[3][i8] = key[86 % i8];
                        i8 += 60;
                        continue;
                    }
                    int i86 = i83 & i74 | i67 & i60;
                    int i87 = i83 & i67;
                    int i88 = ~(i87 & i86 | i86 ^ i87);
                    int i89 = ~0xf & i88;
                    int i90 = (i88 | 0xfffffff0) & ~i89;
                    int i91 = -(-((i90 & i89 | i90 ^ i89) * 502));
                    row2[i8] = key[(i82 ^ i91) + ((i91 & i82) << 1)];
                    byte[] row3 = parts[3];
                    int i92 = i60 & 0xb;
                    // The index reduces to 11 - i8, since 2 * (a | 11) - (a ^ 11) = a + 11 with a
                    // = -i8; for i8 = 0 it reads key[11] and for i8 = 3 key[8], which joinKeyImpl
                    // reverses with key[11 - i14].
                    row3[i8] = key[((i60 ^ 0xb | i92) << 1) - ((i60 | 0xb) & ~i92)];
                    // Plain increment here, so the loop ends after four passes with every row
                    // complete.
                    i8++;
                }
                int counter2 = pathCounter;
                int i9 = ((counter2 | 0x64) << 1) - (counter2 ^ 0x64) - 1;
                pathState = i9 % 128;
                int i10 = i9 % 2;
                // The rows are returned as a byte[][], which splitKey casts back from Object.
                return parts;
            }
        }
        int i3 = (counter & 0x71) + (counter | 0x71);
        pathState = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    // Joins four 4-byte parts into a 16-byte key.
    private static Object joinKeyImpl(Object[] args) {
        // Expects at least four rows; the first loop checks each of rows 0 to 3 and returns null
        // as soon as one is null or shorter than 4 bytes, before any output array is made.
        byte[][] parts = (byte[][]) args[0];
        int i = 2 % 2;
        int counter = pathCounter;
        int i1 = counter & 0x37;
        int i2 = counter ^ 0x37 | i1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        pathState = i3 % 128;
        int i4 = i3 % 2;
        int length = parts.length;
        int i5 = counter & 0xd;
        int i6 = (counter | 0xd) & ~i5;
        int i7 = i5 << 1;
        int i8 = (i6 & i7) + (i6 | i7);
        pathState = i8 % 128;
        int i9 = i8 % 2;
        int i10 = 0;
        while (i10 < 4) {
            int i11 = (int) System.currentTimeMillis();
            int i12 = (~(0xbfbffbac & i11 | 0xbfbffbac ^ i11) | 0x48989a8) * 501;
            int i13 = (0xddb4d224 ^ i12) + ((i12 & 0xddb4d224) << 1);
            int i14 = i13 & 0xeaa63a8;
            int i15 = 0xeaa63a8 ^ i13 | i14;
            int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
            int i17 = ~i11 & 0x1cbbb9a8 | i11 ^ 0xe3444657;
            int i18 = i17 & 0xa78dcbac;
            int i19 = (i17 | 0xa78dcbac) & ~i18;
            int i20 = i19 & i18 | i19 ^ i18;
            int i21 = ((i20 | ~i20) & ~i20) * 501;
            int i22 = ((i16 | i21) << 1) - ~-(i21 ^ i16) - 1;
            int i23 = (int) System.currentTimeMillis();
            int i24 = ~i23;
            int i25 = 0xfcff3ffb & i24 | 0x300c004 & i23;
            int i26 = 0xfcff3ffb & i23;
            int i27 = ~(i26 & i25 | i25 ^ i26);
            int i28 = i23 ^ 0xc0b90f91;
            int i29 = ~i23 & 0x3f46f06e;
            int i30 = i29 & i28 | i28 ^ i29;
            int i31 = i30 & 0x8311cc85;
            int i32 = ~i31 & (i30 | 0x8311cc85);
            int i33 = i32 & i31 | i32 ^ i31;
            int i34 = (i33 | ~i33) & ~i33;
            int i35 = i27 & i34;
            int i36 = (i27 | i34) & ~i35;
            int i37 = (i36 & i35 | i36 ^ i35) * -318;
            int i38 = 0xf8562185 | i37;
            int i39 = (i38 << 1) - ~-(~(i37 & 0xf8562185) & i38) - 1;
            int i40 = i24 & 0x3f46f06e | i23 & 0xc0b90f91 | 0x3f46f06e & i23;
            int i41 = -(-((i40 ^ 0x7feef37e | ~i40 & 0x80110c81) * -318));
            int i42 = (i39 & i41) + (i41 | i39);
            int i43 = ~(i23 | 0xc0b90f91);
            int i44 = 0x7cee337a & i43;
            int i45 = (i43 | 0x7cee337a) & ~i44;
            int i46 = -(-((i45 & i44 | i45 ^ i44) * 318));
            int i47 = ~i46 & i42 | ~i42 & i46;
            int i48 = (i46 & i42) << 1;
            if (i22 > (i47 & i48) + (i48 | i47)) {
                byte[] part = parts[i10];
                throw null;
            }
            // Rows longer than 4 bytes pass the check, and only their first four bytes are copied
            // below.
            byte[] part = parts[i10];
            if (part != null) {
                int counter1 = pathCounter;
                int i49 = (counter1 & 0xb) + (counter1 | 0xb);
                pathState = i49 % 128;
                int i50 = i49 % 2;
                if (part.length >= 4) {
                    int i51 = counter1 & 0x59;
                    int i52 = (counter1 ^ 0x59 | i51) << 1;
                    int i53 = -(~i51 & (counter1 | 0x59));
                    int i54 = (i52 ^ i53) + ((i52 & i53) << 1);
                    pathState = i54 % 128;
                    int i55;
                    int i56;
                    if (i54 % 2 != 0) {
                        int i57 = i10 & 0x52;
                        int i58 = (i10 ^ 0x52 | i57) << 1;
                        int i59 = -((i10 | 0x52) & ~i57);
                        int i60 = (i58 ^ i59) + ((i59 & i58) << 1);
                        i55 = i60 & ~0x3e;
                        i56 = ~i55 & (i60 | 0xffffffc1);
                    } else {
                        i56 = i10 ^ 1;
                        i55 = i10 & 1;
                    }
                    int i57 = -(-(i55 << 1));
                    // On this branch i10 becomes (i10 ^ 1) + ((i10 & 1) << 1), which is i10 + 1;
                    // for i10 = 3 it gives 2 + 2 = 4, which ends the check loop.
                    i10 = (i56 & i57) + (i57 | i56);
                    counter1 += 33;
                    pathState = counter1 % 128;
                    int i58 = counter1 % 2;
                    continue;
                }
            }
            int counter1 = pathCounter;
            int i49 = (counter1 ^ 3) + ((counter1 & 3) << 1);
            pathState = i49 % 128;
            if (i49 % 2 != 0) {
                int i50 = 4 / 0;
            }
            // Null here is the signal that readKey passes up, and isInputValidImpl treats it as an
            // incomplete key.
            return null;
        }
        // The result is always 16 bytes, filled four bytes per pass of the next loop.
        byte[] key = new byte[16];
        int counter1 = pathCounter;
        int i11 = counter1 & 0x7b;
        int i12 = ((counter1 ^ 0x7b | i11) << 1) - ((counter1 | 0x7b) & ~i11);
        pathState = i12 % 128;
        int i13 = i12 % 2;
        int i14 = 0;
        while (i14 < 4) {
            int counter2 = pathCounter;
            int i15 = (counter2 ^ 0x5d) + ((counter2 & 0x5d) << 1);
            pathState = i15 % 128;
            int i16 = i15 % 2;
            int i17 = -i14;
            int i18 = ~i17;
            // Since i18 = ~(-i14) = i14 - 1, the index -2 - ~(7 - i18) equals 7 - i14; for i14 = 0
            // it writes key[7] and for i14 = 3 key[4], so parts[0] fills bytes 7 down to 4.
            key[-2 - ~(7 - i18)] = parts[0][i14];
            int i19 = (int) System.currentTimeMillis();
            int i20 = i17 * 868;
            int counter3 = pathCounter;
            int i21 = counter3 & 0x6f;
            int i22 = i21 + (counter3 ^ 0x6f | i21);
            pathState = i22 % 128;
            int i23 = i22 % 2;
            int i24 = i20 & 0xa2c;
            int i25 = i24 - ~-(-(i20 ^ 0xa2c | i24)) - 1;
            int i26 = i18 | i17;
            int i27 = ~i17 & i26;
            int i28 = ~i19;
            int i29 = ~i19;
            int i30 = i28 & (i29 | i19);
            int i31 = ~(i27 ^ i30 | i27 & i30);
            int i32 = i19 ^ 3 | ~3 & i28;
            int i33 = ~i32 & (~i32 | i32);
            int i34 = i31 ^ i33;
            int i35 = i31 & i33;
            int i36 = -~((i34 ^ i35 | i34 & i35) * -867);
            int i37 = ((i25 | i36) << 1) - (i36 ^ i25) - 1;
            int i38 = counter3 & 0xf;
            int i39 = i38 - ~(counter3 ^ 0xf | i38) - 1;
            pathState = i39 % 128;
            int i40;
            if (i39 % 2 != 0) {
                int i41 = ~i17;
                int i42 = i41 & 3 | ~3 & i17;
                int i43 = i41 & ~3;
                int i44 = i42 ^ i43 | i43 & i42;
                int i45 = ~i44;
                int i46 = i18 ^ i19 | i18 & i19;
                int i47 = ~i46;
                int i48 = i45 & i46 | i47 & i44;
                int i49 = i45 & i47;
                int i50 = i48 ^ i49 | i48 & i49;
                int i51 = 0xfffffffc | i19;
                int i52 = ~i51 & (~i51 | i51);
                int i53 = -(-(i50 ^ i52 | i50 & i52));
                i40 = i37 / ((i53 & ~0x6c5) + (i53 | 0xfffff93a));
            } else {
                int i41 = ~i17;
                int i42 = i41 & i26;
                int i43 = i42 & ~3;
                int i44 = ~i43 & (i42 | 0xfffffffc);
                int i45 = ~(i44 ^ i43 | i44 & i43);
                int i46 = i41 & i19;
                int i47 = ~i46 & (i41 | i19);
                int i48 = ~(i47 ^ i46 | i47 & i46);
                int i49 = i45 & i48;
                int i50 = ~i49 & (i48 | i45) | i49;
                int i51 = ~3 & i19;
                int i52 = ~i51 & (0xfffffffc | i19);
                int i53 = i52 ^ i51 | i52 & i51;
                int i54 = ~i53;
                int i55 = i53 & i50 | i54 & ~i50;
                int i56 = i50 & i54;
                int i57 = -(-((i55 ^ i56 | i56 & i55) * -1734));
                i40 = (i37 ^ i57) + ((i37 & i57) << 1);
            }
            int i41 = ~i17;
            int i42 = i17 ^ 3 | i41 & ~3;
            int i43 = ~(i42 ^ i28 | i42 & i28);
            int i44 = i18 | 3;
            int i45 = i44 & i29 | i19 & ~i44;
            int i46 = i44 & i19;
            int i47 = i45 ^ i46 | i45 & i46;
            int i48 = ~i47 & (~i47 | i47);
            int i49 = i43 ^ i48 | i43 & i48;
            int i50 = counter3 & 0x39;
            int i51 = i50 - ~(counter3 ^ 0x39 | i50) - 1;
            pathState = i51 % 128;
            int i52;
            int i53;
            if (i51 % 2 != 0) {
                int i54 = ~3 & i18 | i17 & 3;
                int i55 = ~3 & i17;
                int i56 = i54 ^ i55 | i54 & i55;
                int i57 = i56 & i19;
                int i58 = ~i57 & (i19 | i56) | i57;
                int i59 = (~i58 | i58) & ~i58;
                int i60 = i59 & i49 | i49 ^ i59;
                int i61 = (0x363 | i60) << 1;
                int i62 = -(i60 & ~0x363 | 0x363 & ~i60);
                int i63 = -((i61 & i62) + (i62 | i61));
                int i64 = i40 & i63;
                int i65 = -(-(i40 ^ i63 | i64));
                key[(i64 & i65) + (i65 | i64)] = parts[0][i14];
                i52 = (int) System.currentTimeMillis();
                i53 = 31;
            } else {
                int i54 = ~3 & i18 | i17 & 3;
                int i55 = ~3 & i17;
                int i56 = i54 ^ i55 | i54 & i55;
                int i57 = i56 & i29 | i19 & ~i56 | i19 & i56;
                int i58 = ~i57;
                int i59 = i57 & i49 | i58 & ~i49;
                int i60 = i49 & i58;
                int i61 = 867 * (i59 & i60 | i59 ^ i60);
                key[(i40 & ~i61 | ~i40 & i61) - ~((i40 & i61) << 1) - 1] = parts[1][i14];
                i52 = (int) System.currentTimeMillis();
                i53 = 15;
            }
            int i54 = pathState;
            int i55 = (i54 | 0x53) << 1;
            int i56 = -(i54 ^ 0x53);
            int i57 = (i55 ^ i56) + ((i56 & i55) << 1);
            int i58 = i57 % 128;
            pathCounter = i58;
            int i59 = i57 % 2;
            int i60 = 450 * i17;
            int i61 = -(-(i53 * -448));
            int i62 = i60 & ~i61 | i61 & ~i60;
            int i63 = (i61 & i60) << 1;
            int i64 = ((i62 | i63) << 1) - (i62 ^ i63);
            int i65 = ~i53;
            int i66 = i41 & i65 | i53 & i17;
            int i67 = i41 & i53;
            int i68 = ~(i66 ^ i67 | i66 & i67);
            int i69 = ~i53;
            int i70 = i69 ^ i17;
            int i71 = i69 & i17;
            int i72 = i70 ^ i71 | i70 & i71;
            int i73 = i72 ^ i52 | i72 & i52;
            int i74 = ~i73 & (~i73 | i73);
            int i75 = i58 + 9;
            pathState = i75 % 128;
            int i76 = i75 % 2;
            int i77 = (i68 ^ i74 | i68 & i74) * 449;
            int i78 = i64 & i77;
            int i79 = ~i78 & (i64 | i77);
            int i80 = -(-(i78 << 1));
            int i81 = (i79 & i80) + (i80 | i79);
            int i82 = -(-(~(i41 & i26 | i53) * -1347));
            int i83 = i81 & i82;
            int i84 = (i81 | i82) & ~i83;
            int i85 = i83 << 1;
            int i86 = ((i84 | i85) << 1) - (i84 ^ i85);
            int i87 = i18 & i65 | i53 & i17;
            int i88 = i18 & i53;
            int i89 = i87 & i88 | i87 ^ i88;
            int i90 = i58 & 0x5f;
            int i91 = -(-(i58 ^ 0x5f | i90));
            int i92 = (i90 & i91) + (i90 | i91);
            pathState = i92 % 128;
            int i93 = i92 % 2;
            int i94 = ~i52 & (~i52 | i52);
            int i95 = i65 & i94 | i65 ^ i94;
            int i96 = i18 & i95 | ~i95 & i17;
            int i97 = i95 & i17;
            key[i86 + 449 * (~(i97 & i96 | i96 ^ i97) | (i89 | ~i89) & ~i89)] = parts[2][i14];
            // parts[3] fills bytes 11 down to 8, the inverse of the split that read those bytes
            // with index 11 - i8.
            key[11 - i14] = parts[3][i14];
            // (i14 & 2) + (i14 | 2) equals i14 + 2, so subtracting 1 advances i14 by one; for i14
            // = 1 it gives 0 + 3 - 1 = 3 - 1 = 2.
            i14 = (i14 & 2) + (i14 | 2) - 1;
            int i98 = (i58 ^ 0x20) + ((i58 & 0x20) << 1) - 1;
            pathState = i98 % 128;
            int i99 = i98 % 2;
        }
        int counter2 = pathCounter;
        int i15 = ((counter2 | 0x5b) << 1) - (counter2 ^ 0x5b);
        pathState = i15 % 128;
        if (i15 % 2 != 0) {
            int i16 = 72 / 0;
        }
        // The joined key is returned as Object and cast back to byte[] by joinKey.
        return key;
    }

    /**
     * Replaces record with a new entry built from the current form, tagged "ULC", with the
     * remaining string fields empty. It does not check the input itself. readKey gives null when
     * any field is empty, and the entry is built with that value.
     */
    private static Object storeKeyImpl(Object[] args) {
        UlcKeyEditorFragment fragment = (UlcKeyEditorFragment) args[0];
        int i = 2 % 2;
        int counter = pathCounter;
        int i1 = (counter ^ 0x25) + ((counter & 0x25) << 1);
        pathState = i1 % 128;
        int i2 = i1 % 2;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        // The selector pair sums to 6, so name is the name field's text as a String, or null when
        // the field has no text object.
        String name = (String) dispatch(new Object[]{activity}, -1730806722, 1730806728, (int) System.currentTimeMillis());
        boolean checked = fragment.enabledCheckBox.isChecked();
        // readKey parses every key field again here, so the stored key reflects the form at the
        // moment of saving.
        byte[] key = readKey(activity);
        // Argument order is name, enabled flag, the type tag, six empty strings, then the key
        // bytes; a null key from an incomplete form is passed through as is.
        KeyEntry entry = new KeyEntry(name, checked, "ULC", "", "", "", "", "", "",
                key);
        int i3 = pathState + 19;
        pathCounter = i3 % 128;
        int i4 = i3 % 2;
        // Any earlier record is replaced as a whole, so fields not taken from the form are reset
        // to the empty values above.
        fragment.record = entry;
        int counter1 = pathCounter;
        int i5 = (counter1 & ~1 | ~counter1 & 1) - ~-(-((counter1 & 1) << 1)) - 1;
        pathState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        int i = 2 % 2;
        int i1 = pathState;
        int i2 = i1 & 0x7d;
        int i3 = (i1 | 0x7d) & ~i2;
        int i4 = i2 << 1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        pathCounter = i5 % 128;
        int i6 = i5 % 2;
        // Copies the form into record before the bundle is saved, so onViewStateRestored can
        // refill the fields after recreation.
        dispatch(new Object[]{this}, -1753696433, 1753696436, System.identityHashCode(this));
        // The base state is saved only after dispatch has replaced record, so that record already
        // reflects the current form.
        super.onSaveInstanceState(bundle);
        int counter = pathCounter;
        int i7 = (counter & 0x51) + (counter | 0x51);
        pathState = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Returns the name field's text as a String, or null when getText returns null; an empty field
     * gives an empty String, not null.
     */
    private static Object readNameImpl(Object[] args) {
        Activity activity = (Activity) args[0];
        int i = 2 % 2;
        int i1 = pathState;
        int i2 = i1 & 0xf;
        int i3 = -(-(i1 ^ 0xf | i2));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        pathCounter = i4 % 128;
        int i5 = i4 % 2;
        // findViewById must find edit_name_ulc in the activity; a missing view makes the getText
        // call throw a NullPointerException.
        CharSequence text = ((TextView) activity.findViewById(R.id.edit_name_ulc)).getText();
        int i6 = pathCounter + 69;
        int i7 = i6 % 128;
        pathState = i7;
        String name;
        l1: {
            l2: {
                if (i6 % 2 != 0) {
                    int i8 = 54 / 0;
                    if (text != null) {
                        break l2;
                    }
                } else if (text != null) {
                    break l2;
                }
                i7 += 42;
                int i8 = ~i7 + (i7 << 1);
                pathCounter = i8 % 128;
                if (i8 % 2 == 0) {
                    throw null;
                }
                name = null;
                break l1;
            }
            // toString copies the current CharSequence, so later edits to the field do not change
            // the returned name.
            name = text.toString();
            int i8 = pathState;
            int i9 = i8 ^ 9;
            int i10 = ((i8 & 9 | i9) << 1) - ~-i9 - 1;
            pathCounter = i10 % 128;
            int i11 = i10 % 2;
        }
        int i8 = -2 - ~(pathCounter + 48);
        pathState = i8 % 128;
        if (i8 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return name;
    }

    /**
     * Parses one hex field with readHexBytes, passing 4, the part size used throughout this class. Null
     * or empty text returns null without calling the parser, and that null is what makes joinKey
     * reject an incomplete form.
     */
    private static Object readKeyPartImpl(Object[] args) {
        Activity activity = (Activity) args[0];
        int viewId = ((Number) args[1]).intValue();
        int i = 2 % 2;
        int i1 = pathState + 107;
        pathCounter = i1 % 128;
        int i2 = i1 % 2;
        // The view is looked up by the id passed in args, so the same method serves all four key
        // fields.
        CharSequence text = ((TextView) activity.findViewById(viewId)).getText();
        int i3 = pathState;
        int i4 = (i3 ^ 0x2a) + ((i3 & 0x2a) << 1);
        int i5 = ~i4 + (i4 << 1);
        pathCounter = i5 % 128;
        int i6 = i5 % 2;
        if (text != null) {
            i3 += 29;
            pathCounter = i3 % 128;
            if (i3 % 2 == 0) {
                TextUtils.isEmpty(text);
                throw null;
            }
            if (!TextUtils.isEmpty(text)) {
                // readHexBytes receives the view id and the length 4, and its result is returned
                // unchanged, so any null it gives also reaches joinKey.
                byte[] part = readHexBytes(activity, viewId, 4);
                int counter = pathCounter;
                int i7 = (counter ^ 0x66) + ((counter & 0x66) << 1) - 1;
                pathState = i7 % 128;
                int i8 = i7 % 2;
                return part;
            }
        }
        int counter = pathCounter;
        int i7 = ((counter | 0x33) << 1) - (counter ^ 0x33);
        pathState = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns true only when the name is non-empty and readKey yields a key; each call re-reads
     * and re-parses all four key fields.
     */
    private static Object isInputValidImpl(Object[] args) {
        boolean valid = false;
        Fragment fragment = (UlcKeyEditorFragment) args[0];
        int i = 2 % 2;
        int i1 = pathCounter + 11;
        pathState = i1 % 128;
        int i2 = i1 % 2;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        l1: {
            // TextUtils.isEmpty treats a null name the same as an empty one, so a missing name
            // fails validation before any key field is read.
            if (!TextUtils.isEmpty((String) dispatch(new Object[]{activity}, -1730806722, 1730806728,
                    (int) System.currentTimeMillis()))) {
                int counter = pathCounter;
                int i3 = counter & 0x2f;
                int i4 = (counter | 0x2f) & ~i3;
                int i5 = i3 << 1;
                int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
                pathState = i6 % 128;
                if (i6 % 2 != 0) {
                    readKey(activity);
                    ((Object) null).hashCode();
                    throw null;
                }
                // A null from readKey means at least one key field was empty or its part could not
                // be joined, and leaves valid false.
                if (readKey(activity) != null) {
                    int counter1 = pathCounter;
                    int i7 = counter1 & 0x3b;
                    int i8 = (counter1 | 0x3b) & ~i7;
                    int i9 = -(-(i7 << 1));
                    int i10 = ((i8 | i9) << 1) - (i8 ^ i9);
                    pathState = i10 % 128;
                    if (i10 % 2 != 0) {
                        int i11 = 4 / 4;
                    }
                    valid = true;
                    break l1;
                }
            }
            int counter = pathCounter;
            int i3 = ((counter | 0x71) << 1) - ~-(counter ^ 0x71) - 1;
            pathState = i3 % 128;
            int i4 = i3 % 2;
        }
        int counter = pathCounter;
        int i3 = counter & 0x1d;
        int i4 = i3 - ~(counter ^ 0x1d | i3) - 1;
        pathState = i4 % 128;
        int i5 = i4 % 2;
        // The result is boxed as a Boolean, which isInputValid unboxes.
        return valid;
    }

    /**
     * Both return paths give R.string.key_editor_ulc, so the identity-hash arithmetic before the
     * comparison does not change the title.
     */
    private static Object titleResIdImpl(Object[] args) {
        UlcKeyEditorFragment fragment = (UlcKeyEditorFragment) args[0];
        int i = 2 % 2;
        int i1 = pathState;
        int i2 = i1 & 0x39;
        int i3 = i2 + (i1 ^ 0x39 | i2);
        pathCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 6 / 0;
        }
        int identityHashCode = System.identityHashCode(fragment);
        int i4 = identityHashCode & 0xeaf4e948 | 0xeaf4e948 ^ identityHashCode;
        int i5 = ~i4;
        int i6 = -(-((0x7dbf76bf ^ i4 | 0x82408940 & i5) * -196));
        int i7 = 0x189ce389 & i6;
        int i8 = (0x189ce389 ^ i6 | i7) << 1;
        int i9 = -((i6 | 0x189ce389) & ~i7);
        int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
        int i11 = (i10 & 0xdb6408c8) + (0xdb6408c8 | i10);
        int i12 = (i4 | i5) & ~i4;
        int i13 = 0x68b46008 & i12;
        int i14 = (i12 | 0x68b46008) & ~i13;
        int i15 = (i14 & i13 | i14 ^ i13) * 196;
        int i16 = ((i11 | i15) << 1) - (i15 ^ i11);
        int identityHashCode1 = System.identityHashCode(fragment);
        int i17 = ~identityHashCode1;
        int i18 = ~identityHashCode1;
        int i19 = (i18 | identityHashCode1) & i17;
        int i20 = i19 ^ 0xc3d4bc71 | i19 & 0xc3d4bc71;
        int i21 = i20 & 0xf51da021;
        int i22 = (i20 | 0xf51da021) & ~i21;
        int i23 = i22 & i21 | i22 ^ i21;
        int i24 = -~-(-(((i23 | ~i23) & ~i23) * 52));
        int i25 = (0xbbc09c52 & i24) + (i24 | 0xbbc09c52) - 1;
        int i26 = ~(i18 & 0xae25fde | identityHashCode1 ^ 0xf51da021) | 0x34090000;
        int i27 = ~(identityHashCode1 ^ 0x3c2b438e | i17 & 0xc3d4bc71);
        int i28 = i26 & i27;
        int i29 = -(-(((i27 | i26) & ~i28 | i28) * -52));
        int i30 = ~i29 & i25 | ~i25 & i29;
        int i31 = (i29 & i25) << 1;
        int i32 = (i30 & i31) + (i31 | i30);
        int i33 = 0x3c2b438e ^ i19;
        int i34 = 0x3c2b438e & i19;
        int i35 = i33 & i34 | i33 ^ i34;
        int i36 = i35 ^ 0xfd3fe3af;
        int i37 = ~i35 & 0x2c01c50;
        int i38 = -(-((i36 & i37 | i36 ^ i37) * 52));
        int i39 = i32 & i38;
        if (i16 <= i39 - ~-(-(i38 ^ i32 | i39)) - 1) {
            int i40 = 76 / 0;
            return R.string.key_editor_ulc;
        }
        return R.string.key_editor_ulc;
    }

    @Override
    public final void showValidationError() {
        // The selector values sum to 4, which shows the missing-fields toast; the identity hash in
        // the last argument does not affect the case.
        dispatch(new Object[]{this}, 1623875459, -1623875455, System.identityHashCode(this));
    }

    @Override
    protected final void saveRecord() {
        // The selector values sum to 3, the same storeKeyImpl call that onSaveInstanceState makes,
        // so record is rebuilt from the form.
        dispatch(new Object[]{this}, -1753696433, 1753696436, System.identityHashCode(this));
    }

    @Override
    public final boolean isInputValid() {
        // The selector values sum to 0, which falls to the default case and runs isInputValidImpl;
        // its Boolean is unboxed here.
        return (Boolean) dispatch(new Object[]{this}, 243359521, -243359521, System.identityHashCode(this));
    }

    @Override
    public final int getTitleResId() {
        // The selector values sum to 5, reaching titleResIdImpl, and the boxed Integer is unboxed
        // to the resource id.
        return ((Integer) dispatch(new Object[]{this}, 400601686, -400601681, System.identityHashCode(this))).intValue();
    }

    private static byte[] readKey(Activity activity) {
        // The selector values sum to 8; the current time as the last argument does not change
        // which case runs.
        return (byte[]) dispatch(new Object[]{activity}, -1067913581, 1067913589, (int) System.currentTimeMillis());
    }

    private static String readName(Activity activity) {
        // The selector values sum to 6, reaching readNameImpl.
        return (String) dispatch(new Object[]{activity}, -1730806722, 1730806728, (int) System.currentTimeMillis());
    }

    private static byte[] readKeyPart(Activity activity, int viewId) {
        // The selector values sum to 2; the view id is passed boxed in args, where readKeyPartImpl
        // reads it, and again as the last argument.
        return (byte[]) dispatch(new Object[]{activity, Integer.valueOf(viewId)}, 1565251599, -1565251597, viewId);
    }

    private static void showKeyPart(Activity activity, int viewId, byte[] part) {
        // The selector values sum to 1, reaching showKeyPartImpl, which returns null.
        dispatch(new Object[]{activity, Integer.valueOf(viewId), part}, -1848799989, 1848799990, viewId);
    }

    private static byte[][] splitKey(byte[] key) {
        // The selector values sum to 7, reaching splitKeyImpl; the result is null for a null or
        // short key.
        return (byte[][]) dispatch(new Object[]{key}, -331032868, 331032875, (int) System.currentTimeMillis());
    }

    private static byte[] joinKey(byte[][] parts) {
        // The selector values sum to 9, reaching joinKeyImpl; the result is null when any of the
        // four parts is missing or too short.
        return (byte[]) dispatch(new Object[]{parts}, 2043543981, -2043543972, (int) System.currentTimeMillis());
    }
}
