package o;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ralvelor.taginfo.database.provider.UserKeys;

import model.KeyEntry;

/**
 * Writes a key entry into the user keys provider, as a new row or over the row with the given id,
 * then its selector, sub-selector and chip variant rows, which the compound view joins to it.
 */
public final class KeyUpdater {
    private KeyUpdater() {
    }

    // 2 stores {entry, insert as new row, row id, context} and returns the row's uri.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        if (a + b != 2) {
            return null;
        }
        KeyEntry entry = (KeyEntry) args[0];
        boolean insert = (Boolean) args[1];
        long id = (Long) args[2];
        Context context = (Context) args[3];
        ContentValues values = toValues(entry);
        Uri row;
        if (insert) {
            row = context.getContentResolver().insert(UserKeys.CONTENT_URI, values);
        } else {
            row = ContentUris.withAppendedId(UserKeys.CONTENT_URI, id);
            context.getContentResolver().update(row, values, null, null);
        }
        writeSelectors(context, entry, ContentUris.parseId(row));
        return row;
    }

    /** Replaces the key's rows in key_selector, key_subselector and chip_var by those of the entry. */
    static void writeSelectors(Context context, KeyEntry entry, long keyId) {
        TagInfoDatabase helper = new TagInfoDatabase(context);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String[] byKey = {String.valueOf(keyId)};
            db.delete("key_selector", "key_selector_user_keys_id = ?", byKey);
            db.delete("key_subselector", "key_subselector_user_keys_id = ?", byKey);
            db.delete("chip_var", "chip_var_user_keys_id = ?", byKey);
            if (entry.getSelectorType() != null && entry.getSelectorValue() != null) {
                ContentValues selector = new ContentValues();
                selector.put("key_selector_user_keys_id", keyId);
                selector.put("selector_type", entry.getSelectorType());
                selector.put("selector_value", entry.getSelectorValue());
                KeySelectorTable.insert(helper, selector);
            }
            if (entry.getSubselector() != null && entry.getSubselectorValue() != null) {
                ContentValues subselector = new ContentValues();
                subselector.put("key_subselector_user_keys_id", keyId);
                subselector.put("subselector", entry.getSubselector());
                subselector.put("subselector_value", entry.getSubselectorValue());
                db.insertOrThrow("key_subselector", null, subselector);
            }
            if (entry.getChipVariant() != null) {
                ContentValues variant = new ContentValues();
                variant.put("chip_var_user_keys_id", keyId);
                variant.put("chip_var", entry.getChipVariant());
                ChipVarTable.insert(helper, variant);
            }
        } finally {
            helper.close();
        }
    }

    /** The user_keys columns of the entry; selectors and chip variants have their own tables. */
    static ContentValues toValues(KeyEntry entry) {
        ContentValues values = new ContentValues();
        values.put("title", entry.getTitle());
        values.put("enabled", entry.isEnabled() ? 1 : 0);
        values.put("chip", (String) KeyEntry.dispatch(new Object[]{entry}, 12, 0, 0));
        values.put("key_type", entry.getKeyType());
        values.put("key_value", entry.getKeyValue());
        return values;
    }
}
