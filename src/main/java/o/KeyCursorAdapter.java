package o;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/** Cursor adapter of the key manager list; remembers each bound row's id on its view. */
public class KeyCursorAdapter extends SimpleCursorAdapter {
    public KeyCursorAdapter(Context context, Cursor cursor, String[] from, int[] to, int layout) {
        super(context, layout, cursor, from, to, 0);
    }

    // 1 ends the binding of a row: {adapter, cursor, row view, title view, summary view}.
    public static Object route(Object[] args, int a, int b, int c) {
        if (a + b == 1) {
            Cursor cursor = (Cursor) args[1];
            View view = (View) args[2];
            view.setTag(Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
        }
        return null;
    }
}
