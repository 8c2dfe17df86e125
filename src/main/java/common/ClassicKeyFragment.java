/*
 * Shows one MIFARE Classic key in the editor's fields and builds a new record from them.
 * onViewCreated fills the name, hex key, enabled box and slot spinner from the existing record;
 * with no record the fields stay as inflated. isInputValid checks the name and the key text, and
 * saveRecord replaces record with a new KeyEntry of type "MFC".
 */
package common;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import model.KeyEntry;
import o.KeyEditorFragmentBase;
import o.ToastHelper;

/**
 * Editor for one MIFARE Classic key: a name, the enabled flag, the key slot (A or B) and the
 * six-byte key typed as hex. The key editor opens it for "MFC" keys.
 */
public class ClassicKeyFragment extends KeyEditorFragmentBase {
    private static final int KEY_LENGTH = 6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view that super returns is discarded; this fragment shows its own layout.
        super.onCreateView(inflater, container, bundle);
        View view = inflater.inflate(R.layout.key_editor_classic, container, false);
        Spinner slot = view.findViewById(R.id.spinner_key_type_mfc);
        ArrayAdapter<CharSequence> slots = ArrayAdapter.createFromResource(inflater.getContext(),
                R.array.key_type_mfc_entries, android.R.layout.simple_spinner_item);
        slots.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slot.setAdapter(slots);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (record == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.edit_name_mfc)).setText((String) KeyEntry.dispatch(
                new Object[]{record}, 1999260944, -1999260934, System.identityHashCode(record)));
        // Each byte becomes two upper-case hex digits, masked with 0xFF so that a negative byte
        // such as (byte) 0xA0 prints "A0" rather than "FFFFFFA0"; six bytes give twelve digits.
        byte[] key = (byte[]) KeyEntry.dispatch(new Object[]{record}, 2, 0, 0);
        if (key != null) {
            StringBuilder hex = new StringBuilder();
            for (byte b : key) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            ((TextView) view.findViewById(R.id.edit_key_mfc)).setText(hex);
        }
        enabledCheckBox.setChecked((Boolean) KeyEntry.dispatch(new Object[]{record}, 11, 0, 0));
        // Only the value "B" moves the spinner, to position 1, so the entries array must list slot
        // B second; any other value keeps position 0.
        if ("B".equals(KeyEntry.dispatch(new Object[]{record}, 15, 0, 0))) {
            ((Spinner) view.findViewById(R.id.spinner_key_type_mfc)).setSelection(1);
        }
    }

    @Override
    protected void saveRecord() {
        Activity activity = getActivity();
        String slot = (String) KeyEditorFragmentBase.dispatch(new Object[]{activity, R.id.spinner_key_type_mfc}, 1, 0, 0);
        // A fresh KeyEntry replaces record rather than editing it; the key bytes are read with
        // KEY_LENGTH, the same length that isInputValid checks.
        record = new KeyEntry(readText(activity, R.id.edit_name_mfc), enabledCheckBox.isChecked(), "MFC", "", "", "",
                "", "", slot, readHexBytes(activity, R.id.edit_key_mfc, KEY_LENGTH));
    }

    @Override
    public boolean isInputValid() {
        Activity activity = getActivity();
        // Both a name and a key read as KEY_LENGTH bytes must be present; saveRecord itself checks
        // neither.
        return !TextUtils.isEmpty(readText(activity, R.id.edit_name_mfc))
                && readHexBytes(activity, R.id.edit_key_mfc, KEY_LENGTH) != null;
    }

    @Override
    public int getTitleResId() {
        return R.string.key_editor_mfc;
    }

    @Override
    public void showValidationError() {
        ToastHelper.dispatch(new Object[]{getActivity(), Integer.valueOf(R.string.toast_missing_fields)}, 0, 0, 0);
    }
}
