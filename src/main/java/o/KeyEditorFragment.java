/*
 * Edits a key entry made of a name, an enabled flag and a 33-byte key typed as hex digits.
 * saveRecord reads the form into a KeyEntry record, and it runs before the instance state is
 * saved. When view state is restored, that record is written back into the same views.
 * isInputValid needs a non-empty name and a key that readKey returns as non-null;
 * showValidationError is the toast for the failing case.
 */
package o;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import model.KeyEntry;

public class KeyEditorFragment extends KeyEditorFragmentBase
{
    // Length in bytes of an originality signature key
    private static final int KEY_LENGTH = 33;

    @Override
    protected final void saveRecord()
    {
        Activity activity = getActivity();
        String name = readName(activity);
        boolean checked = enabledCheckBox.isChecked();
        byte[] key = readKey(activity);
        // The type tag is fixed to "ORI" and the other string fields are left empty, so only the
        // name, flag and key come from the form.
        record = new KeyEntry(name, checked, "ORI", "", "", "", "", "", "", key);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        // attachToRoot is false because the container adds the returned view itself.
        View view = layoutinflater.inflate(R.layout.key_editor_originality, viewgroup, false);
        if (view == null)
        {
            throw new RuntimeException("Cannot inflate layout!");
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        // Runs first so that the record holds the current form values and can refill the views
        // after recreation.
        saveRecord();
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewStateRestored(Bundle bundle)
    {
        super.onViewStateRestored(bundle);
        Activity activity = getActivity();
        if (record != null)
        {
            TextView nameView = (TextView) activity.findViewById(R.id.edit_name_ori);
            // An empty or null result leaves any text already in the name field unchanged.
            String name = (String) KeyEntry.dispatch(new Object[] { record }, 1999260944, -1999260934,
                    System.identityHashCode(record));
            if (!TextUtils.isEmpty(name))
            {
                nameView.setText(name);
            }
            enabledCheckBox.setChecked(record.isEnabled());
            byte[] key = record.getKeyValue();
            // A null or shorter key leaves the key field untouched. A longer key shows only its
            // first 33 bytes, which is 66 hex digits.
            if (key != null && key.length >= KEY_LENGTH)
            {
                // Show the key as upper-case hex
                StringBuilder stringbuilder = new StringBuilder();
                for (int i = 0; i < KEY_LENGTH; i++)
                {
                    stringbuilder.append(String.format("%02X", key[i]));
                }
                ((TextView) activity.findViewById(R.id.edit_key_ori)).setText(stringbuilder.toString());
            }
        }
        else
        {
            // A new entry with no record starts enabled.
            enabledCheckBox.setChecked(true);
        }
    }

    @Override
    public final int getTitleResId()
    {
        return R.string.key_editor_ori;
    }

    @Override
    public final void showValidationError()
    {
        ToastHelper.dispatch(new Object[] { getActivity(), Integer.valueOf(R.string.toast_missing_fields) },
                1340188267, -1340188260, R.string.toast_missing_fields);
    }

    @Override
    public final boolean isInputValid()
    {
        Activity activity = getActivity();
        return !TextUtils.isEmpty(readName(activity)) && readKey(activity) != null;
    }

    private static byte[] readKey(Activity activity)
    {
        return readHexBytes(activity, R.id.edit_key_ori, KEY_LENGTH);
    }

    private static String readName(Activity activity)
    {
        CharSequence text = ((TextView) activity.findViewById(R.id.edit_name_ori)).getText();
        // A null result counts as empty in isInputValid, because TextUtils.isEmpty accepts null.
        if (text == null)
        {
            return null;
        }
        return text.toString();
    }
}
