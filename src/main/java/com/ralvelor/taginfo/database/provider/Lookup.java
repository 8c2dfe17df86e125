/*
 * Answers read-only queries on two lookup tables, oui and blz, in the database that
 * TagInfoDatabase opens. Each query maps the URI to its table through MATCHER, makes sure both
 * tables exist, then passes the caller's projection, selection, arguments and sort order to SQLite
 * unchanged. Insert, update and delete always throw, so this provider never changes rows.
 */
package com.ralvelor.taginfo.database.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import o.TagInfoDatabase;

/**
 * Read-only lookups of the "TagInfo_data" database: manufacturers by IEEE OUI ("oui") and German
 * bank codes ("blz"). A path segment after the table name is ignored; the selection picks rows.
 */
public class Lookup extends ContentProvider {
    public static final String AUTHORITY = "com.ralvelor.taginfo.lookup";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private static final int OUI = 1;
    private static final int BLZ = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "oui", OUI);
        MATCHER.addURI(AUTHORITY, "oui/*", OUI);
        MATCHER.addURI(AUTHORITY, "blz", BLZ);
        MATCHER.addURI(AUTHORITY, "blz/*", BLZ);
    }

    private TagInfoDatabase database;

    /**
     * IF NOT EXISTS makes this a no-op on tables already there. A fresh database gets two empty
     * tables, so a query on it returns an empty cursor instead of failing.
     */
    static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS oui (_id INTEGER PRIMARY KEY AUTOINCREMENT, oui TEXT NOT NULL,"
                + " manufacturer TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS blz (_id INTEGER PRIMARY KEY AUTOINCREMENT, blz TEXT NOT NULL,"
                + " name TEXT, bic TEXT)");
    }

    @Override
    public boolean onCreate() {
        database = new TagInfoDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        switch (MATCHER.match(uri)) {
            case OUI:
                table = "oui";
                break;
            case BLZ:
                table = "blz";
                break;
            default:
                // Any other path lands here, including the bare CONTENT_URI, which has no table
                // segment.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The database is opened writable because createTables may have to run its CREATE
        // statements before the read.
        SQLiteDatabase db = database.getWritableDatabase();
        createTables(db);
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Both tables report the same directory MIME type, even for a URI with a trailing segment.
        return MATCHER.match(uri) == UriMatcher.NO_MATCH ? null : "vnd.android.cursor.dir/vnd.ralvelor.lookup";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Lookup is read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Lookup is read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Lookup is read-only");
    }
}
