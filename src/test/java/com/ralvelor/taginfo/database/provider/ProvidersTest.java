/*
 * Exercises the scan history, user key and lookup content providers through the application's
 * ContentResolver, the same path the screens take. Each test inserts its own rows and then
 * queries, updates or deletes by URI; the counts it expects assume the tables hold only the rows
 * that test added. It covers filtering and sorting, single-row update and delete, refused URIs and
 * writes, default key enabling, and the compound and lookup views.
 */
package com.ralvelor.taginfo.database.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the three providers, through the content resolver as the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    /**
     * Resolves the providers declared in the app's manifest inside the Robolectric application.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Inserts one scan whose data text is derived from its title and returns the new row's URI,
     * whose last path segment is the row id used by the update and delete tests.
     */
    private Uri addScan(String uid, String title, long time) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("title", title);
        values.put("time", time);
        values.put("data", "data of " + title);
        return resolver.insert(ScanHistory.CONTENT_URI, values);
    }

    @Test
    public void historyFiltersAndSortsByTimeMax() {
        addScan("04A1", "first", 100);
        addScan("04B2", "second", 300);
        addScan("04A1", "third", 200);
        // LIKE %A1% keeps the two scans with uid 04A1. Sorting timeMax descending puts third (time
        // 200) before first (time 100), while second (time 300) is filtered out.
        Cursor cursor = resolver.query(ScanHistory.CONTENT_URI, null, "uid LIKE ?", new String[]{"%A1%"},
                "timeMax DESC");
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("third", cursor.getString(cursor.getColumnIndex("title")));
        cursor.close();
    }

    @Test
    public void updateUriChangesOnlyThatTitle() {
        Uri first = addScan("01", "old", 1);
        addScan("02", "other", 2);
        ContentValues values = new ContentValues();
        values.put("title", "new");
        // The update URI takes the row id as its last segment; only that row changes, so the
        // returned count is 1.
        Uri update = Uri.withAppendedPath(ScanHistory.UPDATE_URI, first.getLastPathSegment());
        assertEquals(1, resolver.update(update, values, null, null));
        // Sorting by title gives new before other, which shows the second scan kept its title.
        Cursor cursor = resolver.query(ScanHistory.CONTENT_URI, new String[]{"title"}, null, null, "title");
        cursor.moveToFirst();
        assertEquals("new", cursor.getString(0));
        cursor.moveToNext();
        assertEquals("other", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void deleteOfOneScanKeepsTheOthers() {
        Uri first = addScan("01", "a", 1);
        addScan("02", "b", 2);
        // Deleting through the row's own URI removes exactly that row.
        assertEquals(1, resolver.delete(first, null, null));
        // Querying the deleted row's URI afterwards returns an empty cursor rather than throwing.
        Cursor cursor = resolver.query(first, null, null, null, null);
        assertFalse(cursor.moveToFirst());
        cursor.close();
        cursor = resolver.query(ScanHistory.CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
    }

    @Test
    public void unknownUrisAreRefused() {
        // A path the scan history provider does not match makes query throw
        // IllegalArgumentException.
        Uri unknown = Uri.parse("content://" + ScanHistory.AUTHORITY + "/nothing");
        try {
            resolver.query(unknown, null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // refused
        }
        try {
            resolver.delete(Uri.parse("content://" + UserKeys.AUTHORITY + "/compound"), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
            // the compound view is read-only
        }
    }

    @Test
    public void newKeysKeepTheirEnabledAndTheCompoundViewJoinsTheirVariants() {
        ContentValues values = new ContentValues();
        values.put("title", "key");
        values.put("chip", "ORI");
        values.put("key_type", "ORI");
        // Only title, chip, key_type and key_value are given, and the row must still come out
        // enabled.
        values.put("key_value", new byte[]{1, 2});
        Uri key = resolver.insert(UserKeys.CONTENT_URI, values);
        // A key saved with Enabled unticked stays disabled; without the value it is enabled.
        values.put("enabled", 0);
        resolver.insert(UserKeys.CONTENT_URI, values);
        // ENABLED_VALUE is quoted as a string literal in the selection; of the two ORI keys only
        // the first, inserted without enabled, matches.
        Cursor cursor = resolver.query(UserKeys.CONTENT_URI, new String[]{"_id"},
                "enabled = '" + UserKeys.ENABLED_VALUE + "' AND chip = 'ORI'", null, null);
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(key.getLastPathSegment(), cursor.getString(0));
        cursor.close();
        // The compound view still returns the key although it has no variant, with chip_var null,
        // so keys without a variant are not dropped from the join.
        cursor = resolver.query(UserKeys.URI_COMPOUND, new String[]{"chip_var", "selector_type"},
                "_id = ?", new String[]{key.getLastPathSegment()}, null);
        assertTrue(cursor.moveToFirst());
        assertTrue(cursor.isNull(0));
        cursor.close();
    }

    @Test
    public void lookupFindsNoManufacturerInAnEmptyTableAndRefusesWrites() {
        // The OUI lookup is queried through its path segment and finds no row for this value.
        Cursor cursor = resolver.query(Uri.withAppendedPath(Lookup.CONTENT_URI, "oui"), null,
                "oui = '0x001A2B'", null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        try {
            // An insert into a lookup table throws UnsupportedOperationException, even with empty
            // values.
            resolver.insert(Uri.withAppendedPath(Lookup.CONTENT_URI, "blz"), new ContentValues());
            fail();
        } catch (UnsupportedOperationException expected) {
            // read-only
        }
    }
}
