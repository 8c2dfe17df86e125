/*
 * Exercises the originality, password and DESFire key editors by typing into their fields and
 * calling save directly. A good save returns true and leaves a row in the user keys provider with
 * title, chip code and key bytes; for DESFire it also leaves one selector row in the compound
 * view. A missing name or a short key makes save return false and show the missing-fields toast;
 * the originality case also checks that no row was stored. Each editor is hosted in a bare
 * FragmentActivity.
 */
package o;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.UserKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyEditorsTest {
    /**
     * commitNow adds the editor synchronously, so its views can be found by id as soon as this
     * returns.
     */
    private static FragmentActivity host(KeyEditorFragmentBase editor) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, editor).commitNow();
        return activity;
    }

    /**
     * setText fills the field directly, with no key events.
     */
    private static void type(FragmentActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns every row of the user keys table, unfiltered; callers close the cursor.
     */
    private static Cursor keys(FragmentActivity activity) {
        return activity.getContentResolver().query(UserKeys.CONTENT_URI, null, null, null, null);
    }

    @Test
    public void originalityEditorSavesKey() {
        FragmentActivity activity = host(new KeyEditorFragment());
        type(activity, R.id.edit_name_ori, "My ORI key");
        // The hex string has 66 characters, 04 followed by 32 copies of AB, and the editor stores
        // it as a 33-byte blob.
        type(activity, R.id.edit_key_ori, "04" + "AB".repeat(32));

        // The editor is the only fragment added, so index 0 finds it.
        assertTrue(((KeyEditorFragment) activity.getSupportFragmentManager().getFragments().get(0)).save());

        try (Cursor cursor = keys(activity)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("My ORI key", cursor.getString(cursor.getColumnIndex("title")));
            assertEquals("ORI", cursor.getString(cursor.getColumnIndex("chip")));
            assertEquals(33, cursor.getBlob(cursor.getColumnIndex("key_value")).length);
        }
        // A good save also finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void originalityEditorRefusesEmptyName() {
        FragmentActivity activity = host(new KeyEditorFragment());
        type(activity, R.id.edit_key_ori, "04" + "AB".repeat(32));

        // Only the name is missing, yet save refuses, shows the missing-fields toast and writes no
        // row.
        assertFalse(((KeyEditorFragment) activity.getSupportFragmentManager().getFragments().get(0)).save());

        assertEquals(activity.getString(R.string.toast_missing_fields), ShadowToast.getTextOfLatestToast());
        try (Cursor cursor = keys(activity)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void passwordEditorSavesUltralightEv1Password() {
        PasswordKeyFragment editor = new PasswordKeyFragment();
        Bundle arguments = new Bundle();
        // The argument under this key picks the chip code stored with the password, here UL1.
        arguments.putString("TI_NTKeyEditorFragmentkey_type", "UL1");
        editor.setArguments(arguments);
        FragmentActivity activity = host(editor);
        type(activity, R.id.edit_name_ntag, "Door");
        // Spaces between byte pairs are accepted: "01 02 03 04" is stored as the four bytes 1, 2,
        // 3, 4.
        type(activity, R.id.edit_key_ntag0, "01 02 03 04");

        assertTrue(editor.save());

        try (Cursor cursor = keys(activity)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Door", cursor.getString(cursor.getColumnIndex("title")));
            assertEquals("UL1", cursor.getString(cursor.getColumnIndex("chip")));
            assertArrayEquals(new byte[]{1, 2, 3, 4}, cursor.getBlob(cursor.getColumnIndex("key_value")));
        }
    }

    @Test
    public void passwordEditorRefusesShortKey() {
        FragmentActivity activity = host(new PasswordKeyFragment());
        type(activity, R.id.edit_name_ntag, "Door");
        // The two-byte key is refused with the same missing-fields toast as an empty name; this
        // editor is given no arguments.
        type(activity, R.id.edit_key_ntag0, "0102");

        assertFalse(((PasswordKeyFragment) activity.getSupportFragmentManager().getFragments().get(0)).save());

        assertEquals(activity.getString(R.string.toast_missing_fields), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void desfireEditorSavesKey() {
        FragmentActivity activity = host(new KeyEditorDesfireFragment());
        type(activity, R.id.edit_name_df, "Campus card");
        type(activity, R.id.edit_aid_value, "F0A0B0");
        type(activity, R.id.edit_key_no, "1");
        // Sixteen hex digits make eight key bytes, 00 up to 77, so the first and last bytes
        // checked below are 0x00 and 0x77.
        type(activity, R.id.edit_key_value_df1, "0011223344556677");

        assertTrue(((KeyEditorDesfireFragment) activity.getSupportFragmentManager().getFragments().get(0)).save());

        try (Cursor cursor = keys(activity)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Campus card", cursor.getString(cursor.getColumnIndex("title")));
            assertEquals("DFR", cursor.getString(cursor.getColumnIndex("chip")));
            byte[] key = cursor.getBlob(cursor.getColumnIndex("key_value"));
            assertEquals(0x00, key[0]);
            assertEquals(0x77, key[7]);
        }
        // The AID selector, the DESFire sub-selector and the chip variant go to their own tables,
        // joined in the compound view that the DESFire key lookup reads.
        try (Cursor cursor = activity.getContentResolver().query(UserKeys.URI_COMPOUND, null, null, null, null)) {
            // A count of one shows that the save wrote a single selector row, with the AID as
            // typed and DF as sub-selector.
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("F0A0B0", cursor.getString(cursor.getColumnIndex("selector_value")));
            assertEquals("DF", cursor.getString(cursor.getColumnIndex("subselector")));
            assertTrue(cursor.getString(cursor.getColumnIndex("chip_var")) != null);
        }
    }

    @Test
    public void desfireEditorRefusesEmptyName() {
        FragmentActivity activity = host(new KeyEditorDesfireFragment());
        // Only the key value is filled, so the empty name alone makes save fail.
        type(activity, R.id.edit_key_value_df1, "0011223344556677");

        assertFalse(((KeyEditorDesfireFragment) activity.getSupportFragmentManager().getFragments().get(0)).save());

        assertEquals(activity.getString(R.string.toast_missing_fields), ShadowToast.getTextOfLatestToast());
    }
}
