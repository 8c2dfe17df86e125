/*
 * Manages a SQLite file named TagInfo_data at schema version 1 through SQLiteOpenHelper. Each
 * public method packs its receiver and arguments into an Object array and calls dispatch with
 * three integer keys. dispatch turns the keys into a selector that picks one private static
 * implementation. All instances share the static counters stateA and stateB; each implementation
 * advances them, and their parity picks branches. reset asks checkDatabase whether the file can be
 * opened and calls getReadableDatabase when it cannot.
 */
package o;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class TagInfoDatabase extends SQLiteOpenHelper {
    /**
     * Shared by all instances and reduced modulo 128 after each update; the implementations hand
     * updates back and forth between stateB and stateA.
     */
    private static int stateB;
    private static int stateA = 1;
    /**
     * Full path of TagInfo_data, which checkDatabaseImpl opens directly.
     */
    private String databasePath = null;

    // Combines the three keys into a selector and runs the matching implementation.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notSecond = ~second;
        int notThird = ~third;
        int mixed = ~(notSecond | first) | ~(notSecond | notThird) | ~(notThird | first);
        int notFirst = ~first;
        int selector = first * -589 + second * 591 + (~(third | (notFirst | second)) | mixed) * 590 + mixed * -1180 + (~(notFirst | notThird) | ~(second | notThird)) * 590;
        // Selector 1 runs onUpgradeImpl, 2 runs checkDatabaseImpl and 3 runs onCreateImpl. Any
        // other value falls through to resetImpl.
        return selector != 1 ? selector != 2 ? selector != 3 ? resetImpl(args) : onCreateImpl(args) : checkDatabaseImpl(args) : onUpgradeImpl(args);
    }

    public TagInfoDatabase(Context context) {
        super(context, context.getDatabasePath("TagInfo_data").getPath(), null, 1);
        databasePath = context.getDatabasePath("TagInfo_data").getPath();
    }

    // Opens the database for reading when it cannot be opened directly yet.
    private static Object resetImpl(Object[] args) {
        TagInfoDatabase helper = (TagInfoDatabase) args[0];
        int zero = 2 % 2;
        int current = stateA;
        // (a & b) + (a | b) equals a + b, so this is stateA + 33. For example, the initial stateA
        // of 1 gives 34, an even value.
        int next = (current & 0x21) + (current | 0x21);
        stateB = next % 128;
        if (next % 2 != 0) {
            helper.checkDatabase();
            ((Object) null).hashCode();
            throw null;
        }
        // A false result covers a failed open and an open in read-write mode. getReadableDatabase
        // lets SQLiteOpenHelper create or open the file, and it calls onCreate when the file is
        // new.
        if (!helper.checkDatabase()) {
            helper.getReadableDatabase();
            int counter = stateB;
            int common = counter & 0x1b;
            int sum = ((counter ^ 0x1b | common) << 1) - ((counter | 0x1b) & ~common);
            stateA = sum % 128;
            int parity = sum % 2;
        }
        int latest = stateA;
        int shared = latest & 0x6b;
        int merged = latest ^ 0x6b | shared;
        int total = (shared & merged) + (merged | shared);
        stateB = total % 128;
        if (total % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    // Tries to open the database file; the result depends on whether it opened and which mode was used.
    private static Object checkDatabaseImpl(Object[] args) {
        boolean result = false;
        TagInfoDatabase helper = (TagInfoDatabase) args[0];
        int zero = 2 % 2;
        int counter = stateB;
        int common = counter & 0x13;
        // Equal to stateB + 19. An even sum opens the file with flag 0 (read-write), and an odd
        // sum opens it with flag 1 (read-only).
        int sum = ((counter ^ 0x13 | common) << 1) - ((counter | 0x13) & ~common);
        stateA = sum % 128;
        SQLiteDatabase db;
        boolean opened;
        open: {
            if (sum % 2 == 0) {
                opened = false;
                try {
                    db = SQLiteDatabase.openDatabase(helper.databasePath, null, 0);
                    opened = false;
                } catch (SQLiteException e) {
                    db = null;
                    // db stays null so that the close step is skipped and the failure path at the
                    // null check runs.
                    break open;
                }
            } else {
                opened = true;
                try {
                    db = SQLiteDatabase.openDatabase(helper.databasePath, null, 1);
                    opened = true;
                } catch (SQLiteException e) {
                    db = null;
                    break open;
                }
            }
            int afterOpen = stateB;
            int openCommon = afterOpen & 0x23;
            int openSum = ((afterOpen ^ 0x23 | openCommon) << 1) - ((afterOpen | 0x23) & ~openCommon);
            stateA = openSum % 128;
            int openParity = openSum % 2;
            try {
                if (openParity != 0) {
                    db.close();
                    break open;
                }
                db.close();
            } catch (SQLiteException e) {
                break open;
            }
            ((Object) null).hashCode();
            throw null;
        }
        // A null db means the open threw. result then stays false, and only the counters move:
        // stateA becomes stateB + 59, and stateB becomes that value + 7.
        if (db == null) {
            int missing = stateB;
            int flipped = missing & ~0x3b | ~missing & 0x3b;
            int carry = (missing & 0x3b) << 1;
            int missingSum = (flipped ^ carry) + ((carry & flipped) << 1);
            int reduced = missingSum % 128;
            stateA = reduced;
            int missingParity = missingSum % 2;
            int adjusted = ((reduced | 7) << 1) - (reduced ^ 7);
            stateB = adjusted % 128;
            int adjustedParity = adjusted % 2;
        } else {
            // checkDatabase therefore returns true only when the file opened in read-only mode.
            result = opened;
        }
        int last = stateB + 71;
        stateA = last % 128;
        if (last % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Creates no tables and ignores db. Its only effect is setting stateB to stateA + 59, since
     * the bitwise steps reduce to a plain sum.
     */
    private static Object onCreateImpl(Object[] args) {
        TagInfoDatabase helper = (TagInfoDatabase) args[0];
        SQLiteDatabase db = (SQLiteDatabase) args[1];
        int zero = 2 % 2;
        int counter = stateA;
        int common = counter & 0x3b;
        int shifted = (counter ^ 0x3b | common) << 1;
        int negated = -((counter | 0x3b) & ~common);
        int sum = ((shifted | negated) << 1) - (negated ^ shifted);
        stateB = sum % 128;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Unboxes both version numbers but makes no schema change. Its only effect is setting stateB
     * to stateA + 55.
     */
    private static Object onUpgradeImpl(Object[] args) {
        TagInfoDatabase helper = (TagInfoDatabase) args[0];
        SQLiteDatabase db = (SQLiteDatabase) args[1];
        ((Number) args[2]).intValue();
        ((Number) args[3]).intValue();
        int zero = 2 % 2;
        int next = stateA + 55;
        stateB = next % 128;
        int parity = next % 2;
        return null;
    }

    public final void reset() {
        // The third key goes into the selector, so here it depends on this object's identity hash.
        dispatch(new Object[]{this}, 1343270348, -1343270348, System.identityHashCode(this));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion is passed as the third key, so the selector here depends on the version being
        // upgraded from.
        dispatch(new Object[]{this, db, Integer.valueOf(oldVersion), Integer.valueOf(newVersion)}, 1766956337, -1766956336, oldVersion);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        dispatch(new Object[]{this, db}, 1425183976, -1425183973, System.identityHashCode(this));
    }

    private boolean checkDatabase() {
        // Unboxes the Boolean that checkDatabaseImpl returns through dispatch.
        return (Boolean) dispatch(new Object[]{this}, 1543767786, -1543767784, System.identityHashCode(this));
    }
}
