/*
 * Editor screen for a key with a name, an enabled switch and a four-byte value typed as hex.
 * onAttach takes the key type from the arguments, and onViewStateRestored fills the views from
 * record or, for a new key, just checks enabled. The overridden hooks (isInputValid,
 * showValidationError, saveRecord, getTitleResId) and the private readers all go through dispatch,
 * which picks a static helper by the sum of its first two int arguments. buildKeyData writes a
 * fresh KeyEntry into record, which is why onSaveInstanceState and saveRecord both call it. Every
 * method also steps the shared static counters opCounter and opState.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import model.KeyEntry;

public class PasswordKeyFragment extends KeyEditorFragmentBase {
    // Obfuscation counters; their parity selects the trap branches below.
    private static int opCounter = 1;
    private static int opState;
    /**
     * Set in onAttach from the arguments. It is still null when there are no arguments, and
     * buildKeyData replaces an empty value with "21X". resolveTitleRes picks the screen title from
     * it.
     */
    private String keyType;

    // Routes to the helper whose index is i + i2.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // Each caller passes a pair that sums to a case number. For example, saveRecord passes
        // 679129236 and -679129232, which sum to 4 and reach buildKeyData.
        switch ((i * 980) + (i2 * -978) + ((~((~i2) | (~i3))) * 979) + ((i | i3) * -979) + ((~(i | (~i3)) | ~((~i2) | i3)) * 979)) {
            case 1:
                return showMissingFieldsToast(objArr);
            case 2:
                return validateInput(objArr);
            case 3:
                return resolveTitleRes(objArr);
            case 4:
                return buildKeyData(objArr);
            case 5:
                return readNameField(objArr);
            default:
                // Sum 0, as passed by readKeyBytes, reads four bytes from the hex key field. The
                // result is returned as is, and validateInput counts null as a missing key.
                Activity activity = (Activity) objArr[0];
                System.currentTimeMillis();
                System.currentTimeMillis();
                Object invoke = readHexBytes(activity, R.id.edit_key_ntag0, 4);
                opCounter = (opState + 109) % 128;
                return invoke;
        }
    }

    @Override
    public void onAttach(Context context) {
        int i = opState + 81;
        opCounter = i % 128;
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (i % 2 == 0) {
            int trap = 16 / 0;
        }
        // Without arguments keyType keeps its earlier value, which can be null. resolveTitleRes
        // then falls back to the default title.
        if (arguments != null) {
            int j = opState + 21;
            opCounter = j % 128;
            this.keyType = arguments.getString("TI_NTKeyEditorFragmentkey_type");
            if (j % 2 == 0) {
                throw null;
            }
        }
        opState = (opCounter + 113) % 128;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        opCounter = (opState + 109) % 128;
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Passing false lets the fragment manager attach the view to the container.
        View inflate = layoutInflater.inflate(R.layout.key_editor_ntag, viewGroup, false);
        opState = (opCounter + 109) % 128;
        if (inflate != null) {
            opCounter = (opState + 17) % 128;
            opCounter = (opState + 113) % 128;
            return inflate;
        }
        // A null view is treated as fatal rather than shown as an empty screen.
        throw new RuntimeException("Cannot inflate layout!");
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        int i = opState + 73;
        opCounter = i % 128;
        super.onViewStateRestored(bundle);
        Activity activity = getActivity();
        if (i % 2 == 0) {
            int trap = 97 / 0;
        }
        // A null record means a new key, so there is nothing to copy into the views.
        if (this.record != null) {
            TextView textView = (TextView) activity.findViewById(R.id.edit_name_ntag);
            KeyEntry data = this.record;
            // Sums to 10 in KeyEntry.dispatch, which returns the string put into the name field.
            String str = (String) KeyEntry.dispatch(new Object[]{data}, 1999260944, -1999260934, System.identityHashCode(data));
            System.identityHashCode(this);
            System.identityHashCode(this);
            // An empty string leaves the field as it is, so text restored by the superclass stays.
            if (!TextUtils.isEmpty(str)) {
                opCounter = (opState + 25) % 128;
                textView.setText(str);
                opState = (opCounter + 75) % 128;
            }
            this.enabledCheckBox.setChecked(this.record.isEnabled());
            int j = opState + 59;
            opCounter = j % 128;
            TextView textView2 = (TextView) activity.findViewById(R.id.edit_key_ntag0);
            byte[] bArr = this.record.getKeyValue();
            if (j % 2 == 0) {
                int trap = 77 / 0;
            }
            // A null key, or one shorter than four bytes, leaves the key field untouched. A longer
            // key shows only its first four bytes.
            if (bArr != null && bArr.length >= 4) {
                StringBuilder sb = new StringBuilder();
                opCounter = (opState + 101) % 128;
                int index = 0;
                while (index < 4) {
                    int hash = System.identityHashCode(this);
                    int left = 0xc1434e8a + (~(0x1dd97aef | hash) * -301)
                            + ((~(0xfa77c514 | hash) | (hash & 0xe32e8d7b)) * -301)
                            + ((((0xe32e8d7b | hash) ^ 0x5883aeb) | (0xfa77c514 & ~(0xe32e8d7b | hash))) * 301);
                    int hash2 = System.identityHashCode(this);
                    int right = 0xbdcd1f4b
                            + (((~0xc913c054 & ~hash2) | (hash2 & ~0x75e5cf04) | (hash2 & 0xc913c054)) * -516)
                            + ((~(0xcb1bf0ff | hash2) | (hash2 & 0x75e5cf04 & 0xc913c054)) * 516)
                            + (((hash2 & 0xc913c054) | 0x4101c004) * 516);
                    Object[] objArr;
                    if (left <= right) {
                        objArr = new Object[0];
                        objArr[1] = Byte.valueOf(bArr[index]);
                    } else {
                        objArr = new Object[]{Byte.valueOf(bArr[index])};
                    }
                    int step = opCounter + 25;
                    opState = step % 128;
                    // Each byte becomes two uppercase hex digits. For example, bytes 0x0A, 0xFF,
                    // 0x00, 0x12 give "0AFF0012".
                    sb.append(String.format("%02X", objArr));
                    index = step % 2 != 0 ? index + 78 : index + 1;
                    opState = (opCounter + 101) % 128;
                }
                textView2.setText(sb.toString());
                int k = opCounter + 121;
                opState = k % 128;
                if (k % 2 != 0) {
                    throw null;
                }
                return;
            }
        } else {
            // New keys start enabled.
            this.enabledCheckBox.setChecked(true);
            opCounter = (opState + 51) % 128;
        }
        opState = (opCounter + 73) % 128;
    }

    /**
     * Rebuilds record from the current views, replacing any earlier entry rather than merging
     * with it.
     */
    private static Object buildKeyData(Object[] objArr) {
        PasswordKeyFragment keyEditorFragment = (PasswordKeyFragment) objArr[0];
        opCounter = (opState + 121) % 128;
        Activity activity = keyEditorFragment.getActivity();
        // Sums to 5 and so reads the name field through readNameField.
        String str = (String) dispatch(new Object[]{activity}, -133393188, 133393193, (int) System.currentTimeMillis());
        CompoundButton enabledCheckBox = keyEditorFragment.enabledCheckBox;
        opCounter = (opState + 55) % 128;
        boolean isChecked = enabledCheckBox.isChecked();
        // This can be null when the key field holds no valid value. buildKeyData stores it anyway,
        // and the check is left to isInputValid.
        byte[] keyBytes = readKeyBytes(activity);
        String str2 = "";
        if (TextUtils.isEmpty(str2)) {
            int i = opState + 73;
            opCounter = i % 128;
            if (i % 2 == 0) {
                int trap = 1 / 0;
            }
        } else {
            opState = (opCounter + 69) % 128;
            str2 = "UID";
        }
        // The default is written back to the field, so later calls to resolveTitleRes see "21X"
        // and pick the default title.
        if (TextUtils.isEmpty(keyEditorFragment.keyType)) {
            int counter = opCounter;
            opState = (counter + 65) % 128;
            keyEditorFragment.keyType = "21X";
            opState = (counter + 45) % 128;
        }
        // Replaces record outright. Any fields of an earlier entry that this screen does not edit
        // are not carried over.
        KeyEntry keyEntry = new KeyEntry(str, isChecked, keyEditorFragment.keyType, "", str2, "", "", "", "", keyBytes);
        int i = opState + 39;
        opCounter = i % 128;
        keyEditorFragment.record = keyEntry;
        if (i % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static Object resolveTitleRes(Object[] objArr) {
        PasswordKeyFragment keyEditorFragment = (PasswordKeyFragment) objArr[0];
        int i = opCounter + 1;
        opState = i % 128;
        String type = keyEditorFragment.keyType;
        if (i % 2 != 0) {
            "UL1".equals(type);
            throw null;
        }
        int res;
        // Only "UL1" selects the key_editor_ul_ev1 title. Any other type, including null, falls to
        // key_editor_ntag, because equals is called on the literal.
        if ("UL1".equals(type)) {
            opState = (opCounter + 17) % 128;
            res = R.string.key_editor_ul_ev1;
        } else {
            int j = opCounter + 103;
            opState = j % 128;
            if (j % 2 != 0) {
                throw null;
            }
            res = R.string.key_editor_ntag;
        }
        return res;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        opState = (opCounter + 119) % 128;
        // record is rebuilt before the superclass saves state, so the saved entry matches the
        // fields as they are now.
        dispatch(new Object[]{this}, 679129236, -679129232, System.identityHashCode(this));
        super.onSaveInstanceState(bundle);
        opCounter = (opState + 17) % 128;
    }

    private static Object readNameField(Object[] objArr) {
        Activity activity = (Activity) objArr[0];
        int i = opCounter + 9;
        opState = i % 128;
        String str = readText(activity, R.id.edit_name_ntag);
        if (i % 2 != 0) {
            int trap = 96 / 0;
        }
        return str;
    }

    private static Object validateInput(Object[] objArr) {
        boolean z = false;
        PasswordKeyFragment keyEditorFragment = (PasswordKeyFragment) objArr[0];
        opState = (opCounter + 57) % 128;
        Activity activity = keyEditorFragment.getActivity();
        // The input is valid only when both values are present. For example, name "Door" with an
        // unreadable key field gives false, and an empty name gives false without reading the key.
        if (!TextUtils.isEmpty((String) dispatch(new Object[]{activity}, -133393188, 133393193, (int) System.currentTimeMillis()))) {
            opCounter = (opState + 5) % 128;
            if (readKeyBytes(activity) != null) {
                opCounter = (opState + 83) % 128;
                opState = (opCounter + 13) % 128;
                z = true;
            }
        }
        if (!z) {
            opState = (opCounter + 27) % 128;
        }
        opState = (opCounter + 113) % 128;
        return Boolean.valueOf(z);
    }

    private static Object showMissingFieldsToast(Object[] objArr) {
        PasswordKeyFragment keyEditorFragment = (PasswordKeyFragment) objArr[0];
        int i = opState + 69;
        opCounter = i % 128;
        Activity activity = keyEditorFragment.getActivity();
        // Shows toast_missing_fields in the screen's activity.
        ToastHelper.dispatch(new Object[]{activity, Integer.valueOf(R.string.toast_missing_fields)}, 1340188267, -1340188260, R.string.toast_missing_fields);
        if (i % 2 == 0) {
            int trap = 32 / 0;
        }
        int j = opCounter + 97;
        opState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void showValidationError() {
        // Sums to 1, which selects showMissingFieldsToast.
        dispatch(new Object[]{this}, 110797259, -110797258, System.identityHashCode(this));
    }

    @Override
    protected final void saveRecord() {
        // Sums to 4, the same call onSaveInstanceState makes, so record matches the views before
        // the base class stores it.
        dispatch(new Object[]{this}, 679129236, -679129232, System.identityHashCode(this));
    }

    @Override
    public final boolean isInputValid() {
        // Sums to 2, which selects validateInput. The boxed Boolean it returns is never null.
        return ((Boolean) dispatch(new Object[]{this}, 1145081684, -1145081682, System.identityHashCode(this))).booleanValue();
    }

    @Override
    public final int getTitleResId() {
        // Sums to 3, which selects resolveTitleRes, the screen title chosen by keyType.
        return ((Integer) dispatch(new Object[]{this}, 1183324410, -1183324407, System.identityHashCode(this))).intValue();
    }

    private static byte[] readKeyBytes(Activity activity) {
        // Sums to 0, which takes the default branch that reads four hex bytes from edit_key_ntag0.
        return (byte[]) dispatch(new Object[]{activity}, -1913132853, 1913132853, (int) System.currentTimeMillis());
    }

    private static String readName(Activity activity) {
        // Sums to 5, which selects readNameField, the text of edit_name_ntag.
        return (String) dispatch(new Object[]{activity}, -133393188, 133393193, (int) System.currentTimeMillis());
    }
}
