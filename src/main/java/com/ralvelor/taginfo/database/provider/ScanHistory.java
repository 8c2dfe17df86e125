package com.ralvelor.taginfo.database.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import core.ReportPageFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import o.TagInfoDatabase;

/**
 * The scan history: table "scans" of the "TagInfo_data" database. The list reads the view
 * "scan_list", which adds timeMax (the scan's time) for sorting. A query on IMPORT_URI with a file
 * path as selection copies the scans of that database file, or adds the scan of an exported report
 * (a ".xml" file); with no selection it ends an import.
 */
public class ScanHistory extends ContentProvider {
    public static final String AUTHORITY = "com.ralvelor.taginfo.scanhistory";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/scans");
    public static final Uri IMPORT_URI = Uri.parse("content://" + AUTHORITY + "/import");
    public static final Uri UPDATE_URI = Uri.parse("content://" + AUTHORITY + "/update");

    static final String TABLE = "scans";
    static final String VIEW = "scan_list";
    private static final String COLUMNS = "uid, title, time, data, ndef, hasndef, taglost, comment";

    private static final int SCANS = 1;
    private static final int SCAN_ID = 2;
    private static final int IMPORT = 3;
    private static final int UPDATE_ID = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "scans", SCANS);
        MATCHER.addURI(AUTHORITY, "scans/#", SCAN_ID);
        MATCHER.addURI(AUTHORITY, "import", IMPORT);
        MATCHER.addURI(AUTHORITY, "update/#", UPDATE_ID);
    }

    private TagInfoDatabase database;

    static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                + " title TEXT, time INTEGER, data TEXT, ndef BLOB, hasndef INTEGER DEFAULT 0,"
                + " taglost INTEGER DEFAULT 0, comment TEXT)");
        db.execSQL("CREATE VIEW IF NOT EXISTS " + VIEW + " AS SELECT *, time AS timeMax FROM " + TABLE);
    }

    @Override
    public boolean onCreate() {
        database = new TagInfoDatabase(getContext());
        return true;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = database.getWritableDatabase();
        createTables(db);
        return db;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case SCANS:
                return notifying(db().query(VIEW, projection, selection, selectionArgs, null, null, sortOrder));
            case SCAN_ID:
                return notifying(db().query(VIEW, projection, withId(uri, selection), selectionArgs, null, null, sortOrder));
            case IMPORT:
                importScans(selection);
                return null;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private Cursor notifying(Cursor cursor) {
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    /**
     * Copies the scans of the database file at path; a null path detaches a file left attached by a
     * failed import. Throws SQLException when the file is no scan database.
     */
    private void importScans(String path) {
        SQLiteDatabase db = db();
        if (path == null) {
            if (isAttached(db)) {
                db.execSQL("DETACH DATABASE import_db");
            }
            return;
        }
        if (path.endsWith(".xml")) {
            importReport(db, path);
            getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            return;
        }
        db.execSQL("ATTACH DATABASE ? AS import_db", new Object[]{path});
        try {
            db.execSQL("INSERT INTO " + TABLE + " (" + COLUMNS + ") SELECT " + COLUMNS + " FROM import_db." + TABLE);
        } finally {
            db.execSQL("DETACH DATABASE import_db");
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
    }

    /**
     * Adds the scan of an exported report file (".xml", the report the history shares): its first
     * entry is the title, its "UID" entry the uid. Throws SQLException when the file holds no report.
     */
    private static void importReport(SQLiteDatabase db, String path) {
        File file = new File(path);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new SQLException("Cannot read " + path, e);
        }
        String xml = new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        List<String[]> info = ReportPageFragment.parseSection(xml, 0);
        if (info.isEmpty()) {
            throw new SQLException("No scan report: " + path);
        }
        ContentValues values = new ContentValues();
        values.put("title", info.get(0)[1]);
        for (String[] entry : info) {
            if ("UID".equals(entry[0])) {
                values.put("uid", entry[1].replace(":", ""));
            }
        }
        values.put("time", file.lastModified());
        values.put("data", xml);
        db.insertOrThrow(TABLE, null, values);
    }

    private static boolean isAttached(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("PRAGMA database_list", null);
        try {
            while (cursor.moveToNext()) {
                if ("import_db".equals(cursor.getString(1))) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private static String withId(Uri uri, String selection) {
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case SCANS:
                return "vnd.android.cursor.dir/vnd.ralvelor.scan";
            case SCAN_ID:
            case UPDATE_ID:
                return "vnd.android.cursor.item/vnd.ralvelor.scan";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != SCANS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = db().insertOrThrow(TABLE, null, values);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case SCANS:
                count = db().update(TABLE, values, selection, selectionArgs);
                break;
            case SCAN_ID:
            case UPDATE_ID:
                count = db().update(TABLE, values, withId(uri, selection), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case SCANS:
                count = db().delete(TABLE, selection, selectionArgs);
                break;
            case SCAN_ID:
                count = db().delete(TABLE, withId(uri, selection), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }
}
