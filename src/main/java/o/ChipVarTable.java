/*
 * Describes the chip_var SQLite table, whose rows hold a required TEXT value and a reference to a
 * user_keys row. Deleting that row deletes them through ON DELETE CASCADE. The public entry points
 * getInstance, insert and update each pack their arguments into an Object array. They pass it to
 * dispatch with a key pair, which picks createLayout, insertImpl or updateImpl. Along the way the
 * static marker and sequence counters are rewritten modulo 128. They hold no row data.
 */
package o;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class ChipVarTable extends DatabaseTable {

    /**
     * Shared by every static path here, which reads one counter, mixes it with a constant and
     * stores the result modulo 128 in one of the two.
     */
    private static int marker = 0;
    private static int sequence = 1;
    /**
     * Maps each column name to its SQL type and constraints and is handed to the DatabaseTable
     * constructor. As a HashMap it gives no fixed order over the three columns.
     */
    private static final Map<String, String> COLUMNS;

    static {
        COLUMNS = new HashMap<String, String>() {{
            put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
            put("chip_var_user_keys_id", "INTEGER REFERENCES user_keys(_id) ON DELETE CASCADE");
            put("chip_var", "TEXT NOT NULL");
        }};

        // Seeds the dispatch counters.
        int seed = sequence;
        int first = ((seed | 0x1d) << 1) - (seed ^ 0x1d);
        marker = first % 128;
        int firstParity = first % 2;
        int exclusive = seed & ~0x6b | ~seed & 0x6b;
        int carry = (seed & 0x6b) << 1;
        int second = (exclusive & carry) + (carry | exclusive);
        marker = second % 128;
        if (second % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Protected, so outside callers get instances through getInstance, which routes to
     * createLayout.
     */
    protected ChipVarTable() {
        super("chip_var", COLUMNS);
    }

    // Routes to the implementation selected by the key pair.
    public static Object dispatch(Object[] args, int keyA, int keyB, int noise) {
        int notNoise = ~noise;
        int maskA = ~(notNoise | keyA);
        int maskB = ~(~keyA | keyB);
        // The noise argument is the caller's current time, so a key pair routes the same way on
        // every call only if the selector formula cancels out noise.
        int selector = keyA * 765 + keyB * -1527 + (keyB | maskA) * 764 + (~(notNoise | keyB) | maskB) * -1528
                + (~(keyA | ~keyB) | maskB | maskA) * 764;
        // Selector 1 goes to updateImpl, 2 to insertImpl, and any other value to createLayout.
        // Callers cast the result, so a key pair that lands on the wrong branch shows up as a
        // ClassCastException.
        return selector != 1 ? selector != 2 ? createLayout(args) : insertImpl(args) : updateImpl(args);
    }

    /**
     * Never reads args. It gets the table from DatabaseTable.dispatch, passing the ChipVarTable
     * class as the only argument.
     */
    private static Object createLayout(Object[] args) {
        int zero = 2 % 2;
        int current = marker;
        int mixed = (current & ~0x35 | ~current & 0x35) + ((current & 0x35) << 1);
        sequence = mixed % 128;
        int parity = mixed % 2;
        // Nothing is cached. Every getInstance call goes through DatabaseTable.dispatch again.
        ChipVarTable table = (ChipVarTable) DatabaseTable.dispatch(new Object[]{ChipVarTable.class}, 1515196288, -1515196288, (int) System.currentTimeMillis());
        int next = marker + 113;
        sequence = next % 128;
        int nextParity = next % 2;
        return table;
    }

    /**
     * Passes an empty array, which createLayout never reads.
     */
    public static ChipVarTable getInstance() {
        return (ChipVarTable) dispatch(new Object[0], -447310421, 447310421, (int) System.currentTimeMillis());
    }

    /**
     * Expects args[0] to be a SQLiteOpenHelper and args[1] to be ContentValues. Only the two data
     * columns are copied, so any _id in values is dropped and AUTOINCREMENT assigns one.
     */
    private static Object insertImpl(Object[] args) {
        SQLiteOpenHelper helper = (SQLiteOpenHelper) args[0];
        ContentValues values = (ContentValues) args[1];
        int zero = 2 % 2;
        ContentValues row = new ContentValues();
        int current = marker;
        int doubled = (current | 0x47) << 1;
        int negated = -(~current & 0x47 | current & ~0x47);
        int mixed = (doubled ^ negated) + ((negated & doubled) << 1);
        sequence = mixed % 128;
        int parity = mixed % 2;
        // getAsString turns a numeric id into text, and a missing key stores null.
        row.put("chip_var_user_keys_id", values.getAsString("chip_var_user_keys_id"));
        String chipVar = values.getAsString("chip_var");
        current = marker;
        int low = current & 0x1d;
        int high = current | 0x1d;
        int check = (low & high) + (high | low);
        sequence = check % 128;
        if (check % 2 == 0) {
            row.put("chip_var", chipVar);
            helper.getWritableDatabase();
            ((Object) null).hashCode();
            throw null;
        }
        // A missing or null chip_var breaks the NOT NULL constraint, which makes insertOrThrow
        // throw SQLException instead of returning a row id.
        row.put("chip_var", chipVar);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db == null) {
            current = marker;
            int exclusive = current & ~0x35 | ~current & 0x35;
            int carry = (current & 0x35) << 1;
            int guard = ((exclusive | carry) << 1) - (carry ^ exclusive);
            sequence = guard % 128;
            if (guard % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // -1 signals that the helper returned no database.
            return -1L;
        }
        // Also throws SQLException when the user_keys id has no matching row, if foreign keys are
        // enforced.
        long rowId = db.insertOrThrow("chip_var", null, row);
        current = marker;
        int result = (current ^ 0x19) + ((current & 0x19) << 1);
        sequence = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return rowId;
    }

    /**
     * Unboxes the Long from insertImpl: the new row id, or -1 when there is no database.
     */
    public static long insert(SQLiteOpenHelper helper, ContentValues values) {
        return ((Long) dispatch(new Object[]{helper, values}, -1759408940, 1759408942, (int) System.currentTimeMillis())).longValue();
    }

    /**
     * Returns the count of changed rows, or -1 when there is no database. A null whereClause
     * updates every row.
     */
    public static int update(SQLiteOpenHelper helper, ContentValues values, String whereClause, String[] whereArgs) {
        return ((Integer) dispatch(new Object[]{helper, values, whereClause, whereArgs}, -700780493, 700780494, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Expects args in the order helper, values, whereClause, whereArgs.
     */
    private static Object updateImpl(Object[] args) {
        SQLiteOpenHelper helper = (SQLiteOpenHelper) args[0];
        ContentValues values = (ContentValues) args[1];
        String whereClause = (String) args[2];
        String[] whereArgs = (String[]) args[3];
        int zero = 2 % 2;
        ContentValues row = new ContentValues();
        // Only the columns present in values are written; the others keep their stored value.
        String userKeysId = values.getAsString("chip_var_user_keys_id");
        int step = marker + 121;
        sequence = step % 128;
        if (step % 2 == 0) {
            row.put("chip_var_user_keys_id", userKeysId);
            row.put("chip_var", values.getAsString("chip_var"));
            ((Object) null).hashCode();
            throw null;
        }
        // containsKey decides, not a null check, so a key present with a null value writes null.
        // For chip_var that fails under NOT NULL.
        if (values.containsKey("chip_var_user_keys_id")) {
            row.put("chip_var_user_keys_id", userKeysId);
        }
        if (values.containsKey("chip_var")) {
            row.put("chip_var", values.getAsString("chip_var"));
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db == null) {
            int current = marker;
            int mixed = (current & ~0x17 | ~current & 0x17) + ((current & 0x17) << 1);
            int reduced = mixed % 128;
            sequence = reduced;
            int parity = mixed % 2;
            int low = reduced & 0x79;
            int high = reduced ^ 0x79 | low;
            int next = (low & high) + (high | low);
            marker = next % 128;
            int nextParity = next % 2;
            // Same -1 sentinel as insertImpl, boxed here as an Integer.
            return -1;
        }
        // If values held neither column, row is empty, and SQLiteDatabase.update rejects empty
        // values with IllegalArgumentException.
        int updated = db.update("chip_var", row, whereClause, whereArgs);
        int current = sequence;
        int next = (current ^ 0x16) + ((current & 0x16) << 1) - 1;
        marker = next % 128;
        int parity = next % 2;
        return updated;
    }
}
