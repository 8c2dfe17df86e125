/*
 * Defines the key_selector table, whose rows tie a selector type and a selector value (binary or
 * text) to a user_keys row, and writes rows into it through an SQLiteOpenHelper. The public
 * insert, update and getInstance methods each pack their arguments into an Object array and hand
 * it, with three ints, to dispatch, which computes a selector and runs one private handler. Each
 * caller casts the handler's result to its own return type. Both write handlers copy only the
 * known columns from the caller's ContentValues into a fresh row, and return -1 when
 * getWritableDatabase gives null.
 */
package o;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class KeySelectorTable extends DatabaseTable {
    /**
     * Column names in table order, _id first, for callers that build queries against this table.
     */
    public static final String[] PROJECTION = {"_id", "key_selector_user_keys_id", "selector_type", "selector_value"};
    /**
     * Column name to SQL type definition, handed to the superclass constructor; with SQLite
     * foreign key enforcement on, deleting a user_keys row also deletes its selector rows.
     */
    private static final Map<String, String> columns = new HashMap<String, String>() {{
        put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        put("key_selector_user_keys_id", "INTEGER REFERENCES user_keys(_id) ON DELETE CASCADE");
        put("selector_type", "TEXT NOT NULL");
        put("selector_value", "BLOB NOT NULL");
    }};

    // Picks the handler from the three key arguments.
    public static Object dispatch(Object[] args, int op, int seedA, int seedB) {
        int notSeedB = ~seedB;
        int selector = op * 221 + seedA * -219 + (~(~op | ~seedA) | ~(notSeedB | op | seedA)) * 220
                + (~(notSeedB | seedA) | op) * -440 + (op | seedA | seedB) * 220;
        // Selector 1 runs updateRows, 2 runs insertRow and any other value builds a new table
        // object, so each public caller's cast only holds when its ints yield the matching value.
        return selector != 1 ? selector != 2 ? newInstance(args) : insertRow(args) : updateRows(args);
    }

    /**
     * Protected, so outside the package and its subclasses instances come only through
     * getInstance.
     */
    protected KeySelectorTable() {
        super("key_selector", columns);
    }

    private static Object newInstance(Object[] args) {
        // The args array is ignored; creation is delegated to DatabaseTable.dispatch with this
        // class as the only argument.
        return (KeySelectorTable) DatabaseTable.dispatch(new Object[] { KeySelectorTable.class }, 1515196288, -1515196288, (int) System.currentTimeMillis());
    }

    /**
     * Expects args[0] as the helper and args[1] as the values; a missing selector_type or
     * selector_value becomes null and breaks a NOT NULL constraint, so insertOrThrow throws an
     * SQLException.
     */
    private static Object insertRow(Object[] args) {
        SQLiteOpenHelper helper = (SQLiteOpenHelper) args[0];
        ContentValues values = (ContentValues) args[1];
        ContentValues row = new ContentValues();
        row.put("key_selector_user_keys_id", values.getAsString("key_selector_user_keys_id"));
        row.put("selector_type", values.getAsString("selector_type"));
        putSelectorValue(values, row);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db == null) {
            // Boxed as a Long so the (long) cast in insert still succeeds.
            return -1L;
        }
        return db.insertOrThrow("key_selector", null, row);
    }

    /**
     * Only keys present in values are copied, so columns the caller leaves out keep their stored
     * values; if none are present the row is empty and SQLiteDatabase.update throws
     * IllegalArgumentException.
     */
    private static Object updateRows(Object[] args) {
        SQLiteOpenHelper helper = (SQLiteOpenHelper) args[0];
        ContentValues values = (ContentValues) args[1];
        String selection = (String) args[2];
        String[] selectionArgs = (String[]) args[3];
        ContentValues row = new ContentValues();
        if (values.containsKey("key_selector_user_keys_id")) {
            row.put("key_selector_user_keys_id", values.getAsString("key_selector_user_keys_id"));
        }
        if (values.containsKey("selector_type")) {
            row.put("selector_type", values.getAsString("selector_type"));
        }
        if (values.containsKey("selector_value")) {
            putSelectorValue(values, row);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db == null) {
            // Boxed as an Integer to match the (int) cast in update.
            return -1;
        }
        return db.update("key_selector", row, selection, selectionArgs);
    }

    /**
     * A byte array is stored as a BLOB; any other value goes through getAsString, so Integer 5 is
     * stored as the text "5".
     */
    private static void putSelectorValue(ContentValues values, ContentValues row) {
        Object value = values.get("selector_value");
        if (value instanceof byte[]) {
            row.put("selector_value", (byte[]) value);
        } else {
            row.put("selector_value", values.getAsString("selector_value"));
        }
    }

    public static int update(SQLiteOpenHelper helper, ContentValues values, String selection, String[] selectionArgs) {
        return (int) dispatch(new Object[] { helper, values, selection, selectionArgs }, 538045892, -538045891, (int) System.currentTimeMillis());
    }

    public static long insert(SQLiteOpenHelper helper, ContentValues values) {
        return (long) dispatch(new Object[] { helper, values }, -247342193, 247342195, (int) System.currentTimeMillis());
    }

    public static KeySelectorTable getInstance() {
        return (KeySelectorTable) dispatch(new Object[] {}, -548435271, 548435271, (int) System.currentTimeMillis());
    }
}
