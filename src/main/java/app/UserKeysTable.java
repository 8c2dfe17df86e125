/*
 * Stores rows in a SQLite table named user_keys with six columns: an autoincrement _id, the text
 * columns title, chip and key_type, a key_value blob and an integer enabled flag. The static block
 * builds the column map passed to the DatabaseTable constructor and a fixed column-name array. The
 * public getInstance, insert and update methods each pack their arguments into an Object array and
 * call dispatch, which computes a selector from three ints and runs createInstance, updateRow or
 * insertRow. Both row methods get the database from the caller's helper and return -1 when it is
 * null.
 */
package app;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import o.DatabaseTable;

import java.util.HashMap;
import java.util.Map;

public final class UserKeysTable extends DatabaseTable {

    /**
     * Holds _id, title, enabled, chip, key_type, key_value in that order, which is not the order
     * of the column map, so code that reads cursor columns by position should follow this array.
     */
    public static final String[] columnNames;
    /**
     * Maps each column name to its SQL type clause. A HashMap does not keep insertion order, so
     * nothing here fixes the order the columns are declared in.
     */
    private static final Map<String, String> columns;
    private static int counter = 1;
    private static int index = 0;

    static {
        columns = new HashMap<String, String>() {
            {
                put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
                put("title", "TEXT NOT NULL");
                put("chip", "TEXT NOT NULL");
                put("key_type", "TEXT NOT NULL");
                put("key_value", "BLOB NOT NULL");
                // enabled is the only column apart from _id without NOT NULL, which is why
                // updateRow can store a null there.
                put("enabled", "INTEGER");
            }
        };

        String[] strArr = new String[6];
        int i = index + 91;
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        strArr[0] = "_id";
        strArr[1] = "title";
        int i3 = -2 - ~((i1 ^ 0x30) + ((i1 & 0x30) << 1));
        index = i3 % 128;
        int i4 = i3 % 2;
        strArr[2] = "enabled";
        strArr[3] = "chip";
        strArr[4] = "key_type";
        int i5 = (i1 & ~3 | 3 & ~i1) + ((i1 & 3) << 1);
        index = i5 % 128;
        int i6 = i5 % 2;
        strArr[5] = "key_value";
        columnNames = strArr;

        int i7 = (i1 & 0x2a) + (i1 | 0x2a) - 1;
        index = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = 9 / 0;
        }
    }

    /**
     * Protected, so instances come from getInstance, which builds one through
     * DatabaseTable.dispatch with this class object.
     */
    protected UserKeysTable() {
        super("user_keys", columns);
    }

    public static UserKeysTable getInstance() {
        return (UserKeysTable) dispatch(new Object[0], 349755358, -349755357, (int) System.currentTimeMillis());
    }

    public static long insert(SQLiteOpenHelper helper, ContentValues values) {
        // The insert branch returns a boxed Long row id, which is unboxed here.
        return ((Long) dispatch(new Object[]{helper, values}, -1789537927, 1789537927, (int) System.currentTimeMillis())).longValue();
    }

    public static int update(SQLiteOpenHelper helper, ContentValues values, String selection, String[] selectionArgs) {
        // The update branch returns a boxed Integer row count.
        return ((Integer) dispatch(new Object[]{helper, values, selection, selectionArgs}, 1477879034, -1477879032, (int) System.currentTimeMillis())).intValue();
    }

    // The key arguments select the operation: 1 creates the instance, 2 updates a row, anything else inserts one.
    public static Object dispatch(Object[] objArr, int obfChain0, int obfChain1, int obfChain2) {
        int notSecond = ~obfChain1;
        int notThird = ~obfChain2;
        int mask = ~(notSecond | obfChain0) | ~(notSecond | notThird) | ~(notThird | obfChain0);
        int notFirst = ~obfChain0;
        // The selector depends only on the three ints, mixed through bitwise terms and a weighted
        // sum; any value other than 1 or 2 falls through to insertRow.
        int key = obfChain0 * -589 + obfChain1 * 591 + (~(obfChain2 | (notFirst | obfChain1)) | mask) * 590 + mask * -1180
                + (~(notFirst | notThird) | ~(obfChain1 | notThird)) * 590;
        return key != 1 ? key != 2 ? insertRow(objArr) : updateRow(objArr) : createInstance(objArr);
    }

    private static Object createInstance(Object[] objArr) {
        int i = 2 % 2;
        int i1 = index;
        int i2 = i1 & 0x27;
        int i3 = (i1 | 0x27) & ~i2;
        int i4 = i2 << 1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        counter = i5 % 128;
        int i6 = i5 % 2;
        // Construction is delegated to the base class, which receives the concrete class so it can
        // return a UserKeysTable.
        UserKeysTable instance = (UserKeysTable) DatabaseTable.dispatch(
                new Object[]{UserKeysTable.class},
                1515196288,
                -1515196288,
                (int) System.currentTimeMillis()
        );
        int i7 = index;
        int i8 = i7 & 0x2f;
        int i9 = (i7 ^ 0x2f | i8) << 1;
        int i10 = -((i7 | 0x2f) & ~i8);
        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
        counter = i11 % 128;
        int i12 = i11 % 2;
        return instance;
    }

    private static Object insertRow(Object[] objArr) {
        // Expects the array layout built by insert: the helper first, then the caller's values.
        SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) objArr[0];
        ContentValues values = (ContentValues) objArr[1];
        int i = 2 % 2;
        // Only the five columns copied below reach the table, so any other keys in the caller's
        // values are dropped.
        ContentValues cv = new ContentValues();
        int i1 = index;
        int i2 = (i1 ^ 0x4f) + ((i1 & 0x4f) << 1);
        counter = i2 % 128;
        int i3 = i2 % 2;
        // A missing title becomes a null here, and the NOT NULL constraint then makes
        // insertOrThrow throw; the same holds for chip, key_type and key_value.
        cv.put("title", values.getAsString("title"));
        int i4 = index;
        int i5 = (i4 ^ 0x43 | i4 & 0x43) << 1;
        int i6 = -(~i4 & 0x43 | i4 & ~0x43);
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        counter = i7 % 128;
        if (i7 % 2 == 0) {
            cv.put("chip", values.getAsString("chip"));
            throw null;
        }
        cv.put("chip", values.getAsString("chip"));
        int current = counter;
        int i8 = ((current | 0x47) << 1) - (current ^ 0x47);
        index = i8 % 128;
        if (i8 % 2 != 0) {
            cv.put("key_type", values.getAsString("key_type"));
            ((Object) null).hashCode();
            throw null;
        }
        cv.put("key_type", values.getAsString("key_type"));
        cv.put("key_value", values.getAsByteArray("key_value"));
        int current2 = counter;
        int i9 = (current2 ^ 0x51 | current2 & 0x51) << 1;
        int i10 = -(~current2 & 0x51 | current2 & ~0x51);
        int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
        index = i11 % 128;
        int i12 = i11 % 2;
        // enabled is set to 1 whatever the caller supplied, so new rows start enabled.
        cv.put("enabled", (Integer) 1);
        // May open or create the database file, so this can be slow and should not run on a
        // latency-sensitive thread.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int i13 = index;
        int i14 = (i13 ^ 0x63) + ((i13 & 0x63) << 1);
        counter = i14 % 128;
        if (i14 % 2 == 0) {
            int i15 = 44 / 0;
        }
        if (db == null) {
            int i16 = i13 & 0x6d;
            int i17 = (i13 ^ 0x6d | i16) << 1;
            int i18 = -((i13 | 0x6d) & ~i16);
            int i19 = (i17 & i18) + (i17 | i18);
            counter = i19 % 128;
            if (i19 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Matches the -1 that SQLiteDatabase.insert uses for failure, so callers can test for
            // one sentinel.
            return -1L;
        }
        // Returns the new _id. Unlike insert, this throws SQLException on a constraint failure
        // instead of returning -1.
        long insertOrThrow = db.insertOrThrow("user_keys", null, cv);
        int i20 = -2 - ~(index + 34);
        counter = i20 % 128;
        if (i20 % 2 == 0) {
            throw null;
        }
        return Long.valueOf(insertOrThrow);
    }

    private static Object updateRow(Object[] objArr) {
        // Expects the array layout built by update: the helper, the values, then the selection
        // string and its arguments.
        SQLiteOpenHelper dbHelper = (SQLiteOpenHelper) objArr[0];
        ContentValues values = (ContentValues) objArr[1];
        String where = (String) objArr[2];
        String[] whereArgs = (String[]) objArr[3];
        int i = 2 % 2;
        // Only the columns present in values are written; the others keep their stored value.
        ContentValues cv = new ContentValues();
        int i1 = -2 - ~(counter + 40);
        index = i1 % 128;
        if (i1 % 2 != 0) {
            cv.put("title", values.getAsString("title"));
            values.getAsString("chip");
            throw null;
        }
        // The three text columns are read with getAsString, which turns a non-string value into
        // its string form.
        for (String column : new String[]{"title", "chip", "key_type"}) {
            if (values.containsKey(column)) {
                cv.put(column, values.getAsString(column));
            }
        }
        int i2 = index + 17;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            cv.put("key_value", values.getAsByteArray("key_value"));
            throw null;
        }
        // containsKey is true even for a key mapped to null, so an explicit null key_value is
        // copied and then rejected by NOT NULL.
        if (values.containsKey("key_value")) {
            cv.put("key_value", values.getAsByteArray("key_value"));
        }
        int current = counter;
        int i3 = current & 0x19;
        int i4 = ((current | 0x19) & ~i3) - ~-(-(i3 << 1)) - 1;
        index = i4 % 128;
        int i5 = i4 % 2;
        // getAsInteger gives null when the value is not convertible. The enabled column accepts
        // null.
        if (values.containsKey("enabled")) {
            cv.put("enabled", values.getAsInteger("enabled"));
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int current2 = counter;
        int i6 = ((current2 | 0x49) << 1) - (current2 ^ 0x49);
        int i7 = i6 % 128;
        index = i7;
        int i8 = i6 % 2;
        if (db == null) {
            int i9 = i7 & 0x6b;
            int i10 = i7 | 0x6b;
            int i11 = ((i9 | i10) << 1) - (i9 ^ i10);
            counter = i11 % 128;
            if (i11 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Boxed as an Integer, so the wrapper's unboxing works and -1 stays distinct from a
            // count of zero rows.
            return -1;
        }
        // Returns the number of rows matched. A null where clause updates every row. If values
        // held none of the six columns, cv is empty and SQLiteDatabase.update throws
        // IllegalArgumentException.
        int updated = db.update("user_keys", cv, where, whereArgs);
        int i12 = index;
        int i13 = i12 & 3;
        int i14 = i13 - ~-(-(i12 ^ 3 | i13)) - 1;
        counter = i14 % 128;
        if (i14 % 2 == 0) {
            throw null;
        }
        return Integer.valueOf(updated);
    }
}
