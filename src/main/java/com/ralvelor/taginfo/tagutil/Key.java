package com.ralvelor.taginfo.tagutil;

import android.database.Cursor;

import com.ralvelor.taginfo.util.ByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One key to try on a tag: its value and its type (from the user keys, "key_type").
 */
public class Key {
    private final ByteArray value;
    private final String type;

    public Key(ByteArray value, String type) {
        this.value = value;
        this.type = type;
    }

    /**
     * The keys of the cursor's rows (columns "key_value" and "key_type"); the cursor is closed.
     * Null for a null cursor.
     */
    public static List<Key> getKeyList(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<Key> keys = new ArrayList<>();
        try {
            int valueColumn = cursor.getColumnIndexOrThrow("key_value");
            int typeColumn = cursor.getColumnIndexOrThrow("key_type");
            while (cursor.moveToNext()) {
                keys.add(new Key(new ByteArray(cursor.getBlob(valueColumn)), cursor.getString(typeColumn)));
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    /**
     * The keys in order, less those without a value and the repeats of an earlier key value.
     */
    public static List<Key> cleanKeyList(List<Key> keys) {
        List<Key> clean = new ArrayList<>();
        List<ByteArray> seen = new ArrayList<>();
        for (Key key : keys) {
            if (key == null || key.value == null || key.value.getBytes() == null || seen.contains(key.value)) {
                continue;
            }
            seen.add(key.value);
            clean.add(key);
        }
        return clean;
    }
}
