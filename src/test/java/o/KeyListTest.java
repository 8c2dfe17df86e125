/*
 * Checks the KeyManager list. Keys inserted through the provider appear sorted by title, with the
 * chip shown as a readable type name. A click on a row's enabled box clears the enabled column in
 * the provider and in the reloaded row. The list is found by walking the window's views and laid
 * out by hand so that its rows exist as child views.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.KeyManager;
import com.ralvelor.taginfo.database.provider.UserKeys;

import model.KeyEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The key manager's list: keys by title, and the enabled box writing through to the provider. */
@RunWith(RobolectricTestRunner.class)
public class KeyListTest {
    /**
     * Inserts a plain key row straight through the provider, with no selector rows, holding
     * sixteen zero bytes as an AES key.
     */
    private static void addKey(String title, String chip) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("chip", chip);
        values.put("key_type", "AES");
        values.put("key_value", new byte[16]);
        RuntimeEnvironment.getApplication().getContentResolver().insert(UserKeys.CONTENT_URI, values);
    }

    private static ListView list(KeyManager activity) {
        // Pending main-thread work runs first; the second call after the click relies on this to
        // see the updated row.
        ShadowLooper.idleMainLooper();
        ListView list = findList(activity.getWindow().getDecorView());
        // A ListView has no child views until it is measured and laid out, and 800 by 1600 pixels
        // leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        return list;
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null when the
     * tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsKeysByTitleAndTogglesEnabled() {
        addKey("Zeta door", "ORI");
        // A DESFire key as the editors save it: with its AID selector and chip variant.
        KeyUpdater.dispatch(new Object[]{new KeyEntry("Alpha gate", true, "DFR", "Any", "ISO", "F0A0B0", "DF", "Any",
                "AES", new byte[16]), Boolean.TRUE, Long.valueOf(-1), RuntimeEnvironment.getApplication()}, 1, 1, 0);
        // The activity starts only after both keys exist, so its first load already sees them.
        KeyManager activity = Robolectric.buildActivity(KeyManager.class).setup().get();
        ListView list = list(activity);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        // Alpha gate was added second but is listed first, so rows follow title order, not
        // insertion order, and its chip code DFR shows as MIFARE DESFire.
        assertEquals("Alpha gate", ((TextView) first.findViewById(R.id.key_title)).getText().toString());
        assertEquals("MIFARE DESFire", ((TextView) first.findViewById(R.id.key_type)).getText().toString());
        assertEquals("Zeta door", ((TextView) list.getChildAt(1).findViewById(R.id.key_title)).getText().toString());
        CheckBox enabled = first.findViewById(R.id.key_enabled);
        assertTrue(enabled.isChecked());

        // The click writes through to the provider, and the query below reads the stored column
        // directly, where 0 marks the key as disabled.
        enabled.performClick();
        ShadowLooper.idleMainLooper();

        try (Cursor cursor = activity.getContentResolver().query(UserKeys.CONTENT_URI, null, "title = ?",
                new String[]{"Alpha gate"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(cursor.getColumnIndex("enabled")));
        }
        // Laying the list out again shows the reloaded row with its box now cleared.
        assertFalse(((CheckBox) list(activity).getChildAt(0).findViewById(R.id.key_enabled)).isChecked());
        // The rewrite keeps one selector row per key.
        try (Cursor cursor = activity.getContentResolver().query(UserKeys.URI_COMPOUND, null, "title = ?",
                new String[]{"Alpha gate"}, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("F0A0B0", cursor.getString(cursor.getColumnIndex("selector_value")));
        }
    }
}
