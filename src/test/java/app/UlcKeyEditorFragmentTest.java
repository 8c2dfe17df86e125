/*
 * Tests the Ultralight C key editor fragment on a bare activity. open() attaches the editor, with
 * an existing KeyEntry or empty when none is given, and fill() types a name and four hex parts.
 * save() writes to the UserKeys provider. The tests check the stored 16-byte key, its round trip
 * back into the fields, the name kept across recreation, and refusal when a field is empty.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.UserKeys;

import model.KeyEntry;
import o.KeyEditorFragmentBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Ultralight C key editor as KeyEditor shows it: four 4-byte hex fields and a name. */
@RunWith(RobolectricTestRunner.class)
public class UlcKeyEditorFragmentTest {
    /**
     * Four parts of eight hex digits, four bytes each, make the 16-byte key that the save test
     * expects.
     */
    private static final String[] PARTS = {"00112233", "44556677", "8899AABB", "CCDDEEFF"};
    /**
     * The field order matches PARTS, so part i goes into field i and is read back from field i.
     */
    private static final int[] FIELDS = {R.id.edit_key_ulc0, R.id.edit_key_ulc1, R.id.edit_key_ulc2, R.id.edit_key_ulc3};

    /**
     * Without an entry no arguments are set, and the editor opens empty for a new key.
     */
    private static UlcKeyEditorFragment open(FragmentActivity activity, KeyEntry entry) {
        UlcKeyEditorFragment fragment = new UlcKeyEditorFragment();
        if (entry != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable(KeyEditorFragmentBase.ARG_KEY_DATA, entry);
            fragment.setArguments(arguments);
        }
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * parts must have one entry per field, four in all.
     */
    private static void fill(FragmentActivity activity, String name, String... parts) {
        ((TextView) activity.findViewById(R.id.edit_name_ulc)).setText(name);
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextView) activity.findViewById(FIELDS[i])).setText(parts[i]);
        }
    }

    @Test
    public void savesTheKeyAndShowsItAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UlcKeyEditorFragment fragment = open(activity, null);
        fill(activity, "door", PARTS);

        assertTrue(fragment.save());
        Cursor cursor = activity.getContentResolver().query(UserKeys.CONTENT_URI, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("door", cursor.getString(cursor.getColumnIndex("title")));
        byte[] key = cursor.getBlob(cursor.getColumnIndex("key_value"));
        cursor.close();
        // The four 4-byte parts are stored as one 16-byte key_value blob.
        assertEquals(16, key.length);

        // The stored key opened again fills the four fields as they were typed.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opening the stored blob again must split it back into the same four hex strings.
        open(again, new KeyEntry("door", true, "ULC", "", "", "", "", "", "", key));
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(PARTS[i], ((TextView) again.findViewById(FIELDS[i])).getText().toString());
        }
    }

    @Test
    public void keepsTheTypedNameWhenTheEditorIsMadeAgain() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // An all-zero key is used here, because only the name matters in this test.
        open(controller.get(), new KeyEntry("ULC r", true, "ULC", "", "", "", "", "", "", new byte[16]));
        ((TextView) controller.get().findViewById(R.id.edit_name_ulc)).setText("ULC rotated");
        // A rotation recreates the activity and its editor.
        controller.recreate();
        // The typed name, not the entry's "ULC r", must survive the recreate.
        assertEquals("ULC rotated", ((TextView) controller.get().findViewById(R.id.edit_name_ulc)).getText().toString());
    }

    @Test
    public void refusesAnEmptyField() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UlcKeyEditorFragment fragment = open(activity, null);
        // The third part is left empty while the other three are valid.
        fill(activity, "door", PARTS[0], PARTS[1], "", PARTS[3]);

        // A refused save shows the missing-fields toast, writes no row and leaves the activity
        // open, so the user can correct the field.
        assertFalse(fragment.save());
        assertEquals(activity.getString(R.string.toast_missing_fields), ShadowToast.getTextOfLatestToast());
        Cursor cursor = activity.getContentResolver().query(UserKeys.CONTENT_URI, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        assertFalse(activity.isFinishing());
    }
}
