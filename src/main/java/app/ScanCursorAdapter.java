/*
 * Binds each scan-history row from a cursor. A custom binder formats the time column and turns the
 * hasndef and taglost flags into shown or hidden labels, leaving other columns to the default
 * binding. bindView then picks the row background by comparing the row's _id with currentId.
 */
package app;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.ralvelor.taginfo.R;

import ui.SelectionAdapter;

/**
 * Rows of the scan history: title, time, UID and the NDEF / tag-lost marks; the scan last opened
 * (currentId) has a background of its own.
 */
public class ScanCursorAdapter extends SelectionAdapter {
    /**
     * Id of the row to highlight. It is final, so the highlight cannot move without a new adapter.
     */
    private final long currentId;

    public ScanCursorAdapter(Context context, Cursor cursor, String[] from, int[] to, long currentId) {
        super(context, R.layout.scandb_list_item, cursor, from, to);
        this.currentId = currentId;
        setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor row, int column) {
                String name = row.getColumnName(column);
                if ("time".equals(name)) {
                    // getDateFormat and getTimeFormat read this long as milliseconds since the
                    // epoch and write the locale's date, one space, then the time.
                    long time = row.getLong(column);
                    ((TextView) view).setText(DateFormat.getDateFormat(view.getContext()).format(time) + " "
                            + DateFormat.getTimeFormat(view.getContext()).format(time));
                    return true;
                }
                if ("hasndef".equals(name) || "taglost".equals(name)) {
                    // Any non-zero value counts as set. An unset flag blanks the text and sets
                    // GONE, so the label takes no space in the row.
                    boolean set = row.getInt(column) != 0;
                    ((TextView) view).setText(!set ? "" : view.getContext().getString(
                            "hasndef".equals(name) ? R.string.scan_has_ndef_text : R.string.scan_tag_lost_text));
                    view.setVisibility(set ? View.VISIBLE : View.GONE);
                    return true;
                }
                // Returning false lets SimpleCursorAdapter bind this column its own way.
                return false;
            }
        });
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        // The background is set after super.bindView has run the binder. The cursor must have an
        // _id column, or getColumnIndexOrThrow throws.
        view.setBackgroundResource(cursor.getLong(cursor.getColumnIndexOrThrow("_id")) == currentId
                ? R.drawable.scandb_current_item_background : R.drawable.scandb_list_item_background);
    }
}
