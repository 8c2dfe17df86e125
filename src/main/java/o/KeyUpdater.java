package o;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.ralvelor.taginfo.database.provider.UserKeys;

import model.KeyEntry;

/** Writes a key entry into the user keys provider, as a new row or over the row with the given id. */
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
        if (insert) {
            return context.getContentResolver().insert(UserKeys.CONTENT_URI, values);
        }
        Uri row = ContentUris.withAppendedId(UserKeys.CONTENT_URI, id);
        context.getContentResolver().update(row, values, null, null);
        return row;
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
