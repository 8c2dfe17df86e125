/*
 * Serves the user's keys as a content provider: a URI is matched to a code, and the request runs
 * on the user_keys table or, for reads of "compound", on the user_keys_compound view. Each request
 * opens the database through db(), which enables foreign keys and creates the tables and view when
 * absent. Every cursor watches CONTENT_URI, and each insert, update and delete notifies it, so
 * lists of plain and of joined keys both refresh after a change.
 */
package com.ralvelor.taginfo.database.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashMap;

import o.TagInfoDatabase;

/**
 * The user's keys: table "user_keys" of the "TagInfo_data" database, with its "key_selector",
 * "key_subselector" and "chip_var" rows. URI_COMPOUND reads the keys joined with their selectors and chip variants.
 */
public class UserKeys extends ContentProvider {
    public static final String AUTHORITY = "com.ralvelor.taginfo.userkeys";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/keys");
    public static final Uri URI_COMPOUND = Uri.parse("content://" + AUTHORITY + "/compound");
    /** Value of the enabled column of an enabled key. */
    public static final String IS_ENABLED = "1";
    public static final String ENABLED_VALUE = IS_ENABLED;
    /** Names shown for the key types. */
    public static final HashMap<String, String> typeNames = new HashMap<>();

    static final String TABLE = "user_keys";
    /**
     * Only query matches this view; insert, update and delete throw for URI_COMPOUND, so joined
     * rows cannot be written here.
     */
    static final String COMPOUND = "user_keys_compound";

    private static final int KEYS = 1;
    private static final int KEY_ID = 2;
    private static final int COMPOUND_KEYS = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "keys", KEYS);
        // "#" matches only a numeric segment, so "keys/12" gives KEY_ID while "keys/abc" matches
        // nothing.
        MATCHER.addURI(AUTHORITY, "keys/#", KEY_ID);
        MATCHER.addURI(AUTHORITY, "compound", COMPOUND_KEYS);
        typeNames.put("MFC", "MIFARE Classic");
        typeNames.put("ULC", "MIFARE Ultralight C");
        typeNames.put("DFR", "MIFARE DESFire");
        typeNames.put("21X", "NTAG 21x password");
        typeNames.put("UL1", "MIFARE Ultralight EV1 password");
        typeNames.put("ORI", "Originality");
        typeNames.put("MFAES", "MIFARE AES");
    }

    private TagInfoDatabase database;

    /**
     * Each statement uses IF NOT EXISTS, so the call made on every db() leaves an existing schema
     * as it is. The ON DELETE CASCADE links to user_keys._id take effect only with foreign keys
     * enabled.
     */
    static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS user_keys (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL,"
                + " chip TEXT NOT NULL, key_type TEXT NOT NULL, key_value BLOB NOT NULL, enabled INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS key_selector (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " key_selector_user_keys_id INTEGER REFERENCES user_keys(_id) ON DELETE CASCADE,"
                + " selector_type TEXT NOT NULL, selector_value BLOB NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS chip_var (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " chip_var_user_keys_id INTEGER REFERENCES user_keys(_id) ON DELETE CASCADE, chip_var TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS key_subselector (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " key_subselector_user_keys_id INTEGER REFERENCES user_keys(_id) ON DELETE CASCADE,"
                + " subselector TEXT NOT NULL, subselector_value BLOB NOT NULL)");
        // The LEFT JOINs keep a key that has no child rows, with nulls in the joined columns, but
        // repeat a key that has several: 2 selectors, 1 subselector and 3 chip variants give 2 × 1
        // × 3 = 6 rows of that key.
        db.execSQL("CREATE VIEW IF NOT EXISTS " + COMPOUND + " AS SELECT user_keys.*, selector_type, selector_value,"
                + " subselector, subselector_value, chip_var FROM user_keys"
                + " LEFT JOIN key_selector ON key_selector_user_keys_id = user_keys._id"
                + " LEFT JOIN key_subselector ON key_subselector_user_keys_id = user_keys._id"
                + " LEFT JOIN chip_var ON chip_var_user_keys_id = user_keys._id");
    }

    @Override
    public boolean onCreate() {
        database = new TagInfoDatabase(getContext());
        return true;
    }

    /**
     * SQLite leaves foreign key enforcement off unless asked, so without
     * setForeignKeyConstraintsEnabled a deleted key would leave its selector, subselector and chip
     * variant rows behind.
     */
    private SQLiteDatabase db() {
        SQLiteDatabase db = database.getWritableDatabase();
        db.setForeignKeyConstraintsEnabled(true);
        createTables(db);
        return db;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (MATCHER.match(uri)) {
            case KEYS:
                cursor = db().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case KEY_ID:
                cursor = db().query(TABLE, projection, ScanHistory.withId(selection),
                        ScanHistory.withId(uri, selectionArgs), null, null, sortOrder);
                break;
            case COMPOUND_KEYS:
                cursor = db().query(COMPOUND, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The view has no URI of its own that writes notify, so every cursor, joined ones too,
        // registers on CONTENT_URI.
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Unlike the other methods, an unmatched URI gives null here rather than an exception.
        switch (MATCHER.match(uri)) {
            case KEYS:
            case COMPOUND_KEYS:
                return "vnd.android.cursor.dir/vnd.ralvelor.key";
            case KEY_ID:
                return "vnd.android.cursor.item/vnd.ralvelor.key";
            default:
                return null;
        }
    }

    /**
     * A new key is enabled unless its values say otherwise.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != KEYS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Works on a copy, so the default added below does not change the caller's values.
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("enabled")) {
            // Stores the integer 1, the value that IS_ENABLED names.
            row.put("enabled", Integer.valueOf(IS_ENABLED));
        }
        // insertOrThrow throws when a NOT NULL column such as title or key_value is missing, and
        // then nothing is notified. Otherwise the result is CONTENT_URI with the row id appended,
        // as ".../keys/7".
        long id = db().insertOrThrow(TABLE, null, row);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case KEYS:
                count = db().update(TABLE, values, selection, selectionArgs);
                break;
            case KEY_ID:
                count = db().update(TABLE, values, ScanHistory.withId(selection), ScanHistory.withId(uri, selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies even when no row was changed.
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case KEYS:
                // A null selection deletes every key, and each deleted key's child rows go with
                // it.
                count = db().delete(TABLE, selection, selectionArgs);
                break;
            case KEY_ID:
                count = db().delete(TABLE, ScanHistory.withId(selection), ScanHistory.withId(uri, selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }
}
