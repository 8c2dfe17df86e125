package ui;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

/** Cursor adapter of a list whose rows can be checked; checked rows are shown activated. */
public class SelectionAdapter extends SimpleCursorAdapter {
    private SparseBooleanArray checked = new SparseBooleanArray();

    public SelectionAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to, 0);
    }

    // By sum: 2 unchecks all, 3 checks row args[1], 4 toggles it, 5 takes the checked rows
    // args[1], 7 the number of checked rows, 8 unchecks row args[1], 9 a copy of the checked rows.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        SelectionAdapter adapter = (SelectionAdapter) args[0];
        switch (a + b) {
            case 2:
                adapter.checked = new SparseBooleanArray();
                break;
            case 3:
                adapter.checked.put(((Number) args[1]).intValue(), true);
                break;
            case 4:
                int position = ((Number) args[1]).intValue();
                if (adapter.checked.get(position)) {
                    adapter.checked.delete(position);
                } else {
                    adapter.checked.put(position, true);
                }
                break;
            case 5:
                adapter.checked = ((SparseBooleanArray) args[1]).clone();
                break;
            case 7:
                return Integer.valueOf(adapter.checked.size());
            case 8:
                adapter.checked.delete(((Number) args[1]).intValue());
                break;
            case 9:
                return adapter.checked.clone();
            default:
                return null;
        }
        adapter.notifyDataSetChanged();
        return null;
    }

    public final boolean isAllSelected() {
        return getCount() > 0 && checked.size() == getCount();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        view.setActivated(checked.get(cursor.getPosition()));
    }
}
