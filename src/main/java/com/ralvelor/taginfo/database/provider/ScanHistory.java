package com.ralvelor.taginfo.database.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.ScanRecord;
import app.ScanXmlParser;
import core.ReportPageFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

import o.TagInfoDatabase;

/**
 * The scan history: table "scans" of the "TagInfo_data" database. The list reads the view
 * "scan_list", which adds timeMax (the scan's time) for sorting. A query on IMPORT_URI with a file
 * path as selection copies the scans of that scan database file, or adds the scans of an exported
 * report file.
 */
public class ScanHistory extends ContentProvider {
    public static final String AUTHORITY = "com.ralvelor.taginfo.scanhistory";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/scans");
    public static final Uri IMPORT_URI = Uri.parse("content://" + AUTHORITY + "/import");
    public static final Uri UPDATE_URI = Uri.parse("content://" + AUTHORITY + "/update");

    static final String TABLE = "scans";
    static final String VIEW = "scan_list";
    private static final String COLUMNS = "uid, title, time, data, ndef, hasndef, taglost, comment";
    /** The first bytes of every SQLite database file. */
    private static final byte[] DATABASE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);
    /** One report of a report file, with its time attribute. */
    private static final Pattern REPORT = Pattern.compile("<scan(?:\\s[^>]*?time=\"([^\"]*)\")?[\\s>].*?</scan>",
            Pattern.DOTALL);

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
                return notifying(db().query(VIEW, projection, withId(selection), withId(uri, selectionArgs), null, null,
                        sortOrder));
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
     * Copies the scans of the scan database file at path, or adds the scans of a report file (one
     * report, or several in one document as share writes them); a null path has nothing to end.
     * Throws SQLException when the file is neither; the app's database then stays as it was.
     */
    private void importScans(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        byte[] bytes = readFile(file);
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            if (startsWith(bytes, DATABASE_HEADER)) {
                importDatabase(db, path);
            } else {
                try {
                    importReports(db, new String(bytes, StandardCharsets.UTF_8), file.lastModified());
                } catch (IllegalArgumentException e) {
                    // A report whose markup is broken (or whose NDEF hex is) is no report.
                    throw new SQLException("No scan report", e);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
    }

    /**
     * Copies the scans of a database file, opened read-only on its own connection whose errors
     * leave the file and the app's database alone.
     */
    private static void importDatabase(SQLiteDatabase db, String path) {
        SQLiteDatabase source = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY,
                new DatabaseErrorHandler() {
                    @Override
                    public void onCorruption(SQLiteDatabase corrupt) {
                    }
                });
        try {
            Cursor cursor = source.query(TABLE, COLUMNS.split(", "), null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    db.insertOrThrow(TABLE, null, values);
                }
            } finally {
                cursor.close();
            }
        } finally {
            source.close();
        }
    }

    /**
     * Adds the scan of each report (each "scan" element) of xml: its first entry is the title, its
     * "UID" entry the uid, its scan time the time (else fileTime), its NDEF message the NDEF
     * columns. Throws SQLException when xml holds no report.
     */
    private static void importReports(SQLiteDatabase db, String xml, long fileTime) {
        Matcher report = REPORT.matcher(xml);
        if (!report.find()) {
            throw new SQLException("No scan report");
        }
        do {
            String data = report.group();
            List<String[]> info = ReportPageFragment.parseSection(data, 0);
            if (info.isEmpty()) {
                throw new SQLException("No scan report");
            }
            ContentValues values = new ContentValues();
            values.put("title", info.get(0)[1]);
            for (String[] entry : info) {
                if ("UID".equals(entry[0])) {
                    values.put("uid", entry[1].replace(":", ""));
                }
            }
            values.put("time", scanTime(report.group(1), fileTime));
            values.put("data", data);
            byte[] ndef = ndefOf(data);
            values.put("hasndef", ndef == null ? 0 : 1);
            values.put("ndef", ndef);
            db.insertOrThrow(TABLE, null, values);
        } while (report.find());
    }

    /** The report's time attribute as the scan report writes it, else fileTime. */
    private static long scanTime(String time, long fileTime) {
        if (time != null) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            } catch (ParseException e) {
                return fileTime;
            }
        }
        return fileTime;
    }

    /** The NDEF message that the report holds (its ndef element, as the scan writes it), or null. */
    private static byte[] ndefOf(String data) {
        try {
            ScanRecord scan = (ScanRecord) ScanXmlParser.dispatch(new Object[]{new ScanXmlParser(null, data)}, 0, 0, 0);
            return scan == null ? null : scan.getNdefBytes();
        } catch (XmlPullParserException e) {
            throw new SQLException("No scan report", e);
        }
    }

    private static byte[] readFile(File file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new SQLException("Cannot read " + file, e);
        }
        return bytes.toByteArray();
    }

    private static boolean startsWith(byte[] bytes, byte[] prefix) {
        return bytes.length >= prefix.length && Arrays.equals(Arrays.copyOf(bytes, prefix.length), prefix);
    }

    /** The selection of the row of a uri with an id, joined to the caller's selection. */
    static String withId(String selection) {
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    /** The row id of uri as the first argument, before those of the selection. */
    static String[] withId(Uri uri, String[] selectionArgs) {
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = Long.toString(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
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
                count = db().update(TABLE, values, withId(selection), withId(uri, selectionArgs));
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
                count = db().delete(TABLE, withId(selection), withId(uri, selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }
}
