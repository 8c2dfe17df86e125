package o;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.R;

import model.KeyEntry;

/**
 * Base of the key editor fragments: holds the edited key and the enabled box, reads the fields,
 * and saves the key through KeyUpdater when the save item is picked and the input is valid.
 */
public abstract class KeyEditorFragmentBase extends Fragment {
    public static final String ARG_KEY_DATA = "TagInfo_KeyEditorkey_data";
    public static final String ARG_KEY_ID = "TagInfo_KeyEditorkey_id";
    private static final String STATE_KEY = "TagInfo_KeyEditorkey_edited";

    protected KeyEntry record;
    protected CompoundButton enabledCheckBox;
    private long rowId = -1;

    // 1 reads the selected item of a spinner, 5 the text of a field: {activity, view id}.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        switch (a + b) {
            case 1:
                return readSelected((Activity) args[0], (Integer) args[1]);
            case 5:
                return readText((Activity) args[0], (Integer) args[1]);
            default:
                return null;
        }
    }

    protected abstract void saveRecord();

    public abstract boolean isInputValid();

    public abstract int getTitleResId();

    public abstract void showValidationError();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // A key saved with the state (the fields as typed) goes before the one the editor was opened with.
        if (bundle != null) {
            Parcelable edited = bundle.getParcelable(STATE_KEY);
            if (edited instanceof KeyEntry) {
                record = (KeyEntry) edited;
            }
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            Parcelable data = arguments.getParcelable(ARG_KEY_DATA);
            if (data instanceof KeyEntry && record == null) {
                record = (KeyEntry) data;
            }
            rowId = arguments.getLong(ARG_KEY_ID, -1);
        }
    }

    /** Keeps the key that the subclass rebuilt from the fields before calling this. */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (record != null) {
            bundle.putParcelable(STATE_KEY, record);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        enabledCheckBox = view.findViewById(R.id.key_editor_enabled);
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().setTitle(getTitleResId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.key_editor_save, Menu.NONE, R.string.key_editor_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.key_editor_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Saves the key when the input is valid, then closes the editor; else shows the error. */
    public final boolean save() {
        if (!isInputValid()) {
            showValidationError();
            return false;
        }
        saveRecord();
        Activity activity = requireActivity();
        KeyUpdater.dispatch(new Object[]{record, Boolean.valueOf(rowId < 0), Long.valueOf(rowId), activity}, 1, 1, 0);
        activity.finish();
        return true;
    }

    /** The field's text as bytes from hex (blanks ignored), or null unless it is length bytes. */
    protected static byte[] readHexBytes(Activity activity, int id, int length) {
        String text = readText(activity, id);
        if (text == null) {
            return null;
        }
        text = text.replaceAll("\\s", "");
        if (text.length() != length * 2) {
            return null;
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    protected static String readText(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        if (view == null || view.getText() == null) {
            return null;
        }
        return view.getText().toString();
    }

    private static String readSelected(Activity activity, int id) {
        Spinner spinner = activity.findViewById(id);
        if (spinner == null || spinner.getSelectedItem() == null) {
            return null;
        }
        return spinner.getSelectedItem().toString();
    }
}
