/*
 * Reads and writes rows of the "key_subselector" table, whose rows link a user_keys row to a
 * subselector name and a value. Each public entry point packs its arguments into an Object[] and
 * calls dispatch, which picks the insert, update or instance path from its first two int
 * arguments. The two static ints, state and counter, are shared by every path; each step rewrites
 * one of them modulo 128, and their parity chooses between branches.
 */
package common;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class KeySubselectorTable extends DbTable {
    /**
     * Maps column names to the SQL definitions passed to DbTable with the table name; deleting a
     * user_keys row cascades to its subselector rows when SQLite enforces foreign keys.
     */
    private static final Map<String, String> COLUMNS;
    private static int state;
    private static int counter;

    static {
        counter = 1;
        COLUMNS = new HashMap<String, String>() {
            {
                put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
                put("key_subselector_user_keys_id", "INTEGER REFERENCES user_keys(_id) ON DELETE CASCADE");
                put("subselector", "TEXT NOT NULL");
                put("subselector_value", "BLOB NOT NULL");
            }
        };
        // With counter starting at 1, sum is 1 + 0x6c - 1 = 108, so state becomes 108. Next is 108
        // + 0x49 = 181, which is odd, so the else branch fills indexes 2 and 3.
        String[] columnNames = new String[4];
        int current = counter;
        int sum = -2 - ~((current ^ 0x6c) + ((current & 0x6c) << 1));
        int reduced = sum % 128;
        state = reduced;
        int sumParity = sum % 2;
        columnNames[0] = "_id";
        columnNames[1] = "key_subselector_user_keys_id";
        int next = (reduced & 0x49) - ~(reduced | 0x49) - 1;
        counter = next % 128;
        if (next % 2 == 0) {
            columnNames[4] = "subselector";
            columnNames[2] = "subselector_value";
        } else {
            columnNames[2] = "subselector";
            columnNames[3] = "subselector_value";
        }
    }

    /**
     * Routes a call by the selector computed from the three ints: 1 inserts, 2 updates, anything else
     * returns the table instance.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notFirst = ~first;
        int notSecond = ~second;
        int notEither = notFirst | notSecond;
        int notThird = ~third;
        // The expression reduces to first + second, and third has no effect on it. For updateRows,
        // -134485925 + 134485927 = 2. For insertRow, -1191532332 + 1191532333 = 1. For
        // getInstance, -2032641971 + 2032641971 = 0, which takes the instance path.
        int selector = first * -919 + second * -919 + (~(notEither | third) | ~(notSecond | notThird | first)) * 920
                + (~notEither | ~(notFirst | notThird)) * 920
                + (~(first | notSecond | third) | (~(second | notFirst | third) | ~(notEither | notThird))) * 920;
        return selector != 1 ? selector != 2 ? createInstance(args) : updateRowsImpl(args) : insertRowImpl(args);
    }

    protected KeySubselectorTable() {
        super("key_subselector", COLUMNS);
    }

    /**
     * Returns the number of rows changed by the update, or -1 when the helper yields no writable
     * database; the time value passed as the third int does not affect the routing.
     */
    public static int updateRows(SQLiteOpenHelper helper, ContentValues values, String selection, String[] selectionArgs) {
        return ((Integer) dispatch(new Object[]{helper, values, selection, selectionArgs}, -134485925, 134485927, (int) System.currentTimeMillis())).intValue();
    }

    private static Object updateRowsImpl(Object[] args) {
        SQLiteOpenHelper helper = (SQLiteOpenHelper) args[0];
        ContentValues values = (ContentValues) args[1];
        String selection = (String) args[2];
        String[] selectionArgs = (String[]) args[3];
        int ignored = 2 % 2;
        ContentValues row = new ContentValues();
        int current = counter;
        int shifted = (current | 0x79) << 1;
        int negatedXor = -(~current & 0x79 | current & ~0x79);
        int sum = (shifted & negatedXor) + (negatedXor | shifted);
        state = sum % 128;
        int sumParity = sum % 2;
        // Only keys present in values are copied, so columns the caller leaves out keep their
        // stored contents.
        if (values.containsKey("key_subselector_user_keys_id")) {
            row.put("key_subselector_user_keys_id", values.getAsString("key_subselector_user_keys_id"));
        }
        String subselector = values.getAsString("subselector");
        int next = counter;
        int step = (next & 0x2c) + (next | 0x2c) - 1;
        state = step % 128;
        if (step % 2 != 0) {
            row.put("subselector", subselector);
            row.put("subselector_value", values.getAsString("subselector_value"));
            ((Object) null).hashCode();
            throw null;
        }
        if (values.containsKey("subselector")) {
            row.put("subselector", subselector);
        }
        if (values.containsKey("subselector_value")) {
            // The value goes through putSubselectorValue so that a byte[] stays a blob instead of
            // being turned into a string.
            putSubselectorValue(row, values);
        }
        int later = counter;
        int low = later & 0x49;
        int mixed = low - ~-(-(later ^ 0x49 | low)) - 1;
        state = mixed % 128;
        int mixedParity = mixed % 2;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        int fallback;
        if (mixedParity != 0) {
            int trap = 62 / 0;
            // A null database makes both branches return -1 before update is called.
            if (writableDatabase == null) {
                fallback = state + 117;
                counter = fallback % 128;
                int fallbackParity = fallback % 2;
                return -1;
            }
        } else if (writableDatabase == null) {
            fallback = state + 117;
            counter = fallback % 128;
            int fallbackParity = fallback % 2;
            return -1;
        }
        // The caller's selection and selectionArgs go unchanged to SQLiteDatabase.update, so an
        // empty selection updates every row of the table.
        int update = writableDatabase.update("key_subselector", row, selection, selectionArgs);
        int last = counter;
        int result = (last ^ 0x49) - ~-(-((last & 0x49) << 1)) - 1;
        state = result % 128;
        int resultParity = result % 2;
        return update;
    }

    /**
     * Returns the new row ID, or -1 when there is no writable database.
     */
    public static long insertRow(SQLiteOpenHelper helper, ContentValues values) {
        return ((Long) dispatch(new Object[]{helper, values}, -1191532332, 1191532333, (int) System.currentTimeMillis())).longValue();
    }

    private static Object insertRowImpl(Object[] args) {
        SQLiteOpenHelper helper = (SQLiteOpenHelper) args[0];
        ContentValues values = (ContentValues) args[1];
        int ignored = 2 % 2;
        ContentValues row = new ContentValues();
        // getAsString yields null when the key is absent, and the null is still put into the row.
        String userKeyId = values.getAsString("key_subselector_user_keys_id");
        int current = KeySubselectorTable.state;
        int next = ((current | 0xf) << 1) - (current ^ 0xf);
        counter = next % 128;
        if (next % 2 == 0) {
            row.put("key_subselector_user_keys_id", userKeyId);
            row.put("subselector", values.getAsString("subselector"));
            int trap = 72 / 0;
        } else {
            row.put("key_subselector_user_keys_id", userKeyId);
            row.put("subselector", values.getAsString("subselector"));
        }
        // The value column is always written here; when values lacks it, a null reaches the NOT
        // NULL column and insertOrThrow throws.
        putSubselectorValue(row, values);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        int snapshot = KeySubselectorTable.state;
        int step = snapshot + 27;
        counter = step % 128;
        check: {
            if (step % 2 == 0) {
                int trap = 63 / 0;
                if (writableDatabase != null) {
                    break check;
                }
            } else if (writableDatabase != null) {
                break check;
            }
            // Reached only when writableDatabase is null; the arithmetic just advances counter
            // before -1 is returned.
            int low = snapshot & 0x33;
            int mixed = ((snapshot ^ 0x33 | low) << 1) - ~-(~low & (snapshot | 0x33)) - 1;
            counter = mixed % 128;
            int mixedParity = mixed % 2;
            int lowBits = snapshot & 0x73;
            int sum = lowBits + (snapshot ^ 0x73 | lowBits);
            counter = sum % 128;
            int sumParity = sum % 2;
            return -1L;
        }
        // insertOrThrow raises SQLException on a constraint failure rather than returning -1, so
        // -1 from this method means only a missing database.
        long insertOrThrow = writableDatabase.insertOrThrow("key_subselector", null, row);
        int currentCounter = counter;
        int result = (currentCounter ^ 0x47) + ((currentCounter & 0x47) << 1);
        KeySubselectorTable.state = result % 128;
        int resultParity = result % 2;
        return insertOrThrow;
    }

    /**
     * Copies "subselector_value" from values into row: a byte[] is stored as a blob, and anything
     * else is stored as its string form, or as null when the key is absent.
     */
    private static void putSubselectorValue(ContentValues row, ContentValues values) {
        Object value = values.get("subselector_value");
        if (value instanceof byte[]) {
            row.put("subselector_value", (byte[]) value);
        } else {
            row.put("subselector_value", values.getAsString("subselector_value"));
        }
    }

    /**
     * Returns whatever DbTable.invoke yields for this class, cast to KeySubselectorTable.
     */
    public static KeySubselectorTable getInstance() {
        return (KeySubselectorTable) dispatch(new Object[0], -2032641971, 2032641971, (int) System.currentTimeMillis());
    }

    private static Object createInstance(Object[] args) {
        int ignored = 2 % 2;
        int current = KeySubselectorTable.state;
        int shared = current & 0x4d;
        int exclusive = (current | 0x4d) & ~shared;
        int carry = shared << 1;
        int sum = (exclusive ^ carry) + ((exclusive & carry) << 1);
        counter = sum % 128;
        int sumParity = sum % 2;
        Object[] lookupArgs = new Object[1];
        if (sumParity == 0) {
            lookupArgs[0] = KeySubselectorTable.class;
            KeySubselectorTable table = (KeySubselectorTable) (DbTable) DbTable.invoke(lookupArgs,
                    1515196288, -1515196288, (int) System.currentTimeMillis());
            throw null;
        }
        lookupArgs[0] = KeySubselectorTable.class;
        // The class literal is the only argument, and the two ints sum to 0.
        return (KeySubselectorTable) (DbTable) DbTable.invoke(lookupArgs, 1515196288,
                -1515196288, (int) System.currentTimeMillis());
    }
}
