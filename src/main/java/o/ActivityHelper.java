package o;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ralvelor.taginfo.activities.MainView;

/**
 * Scan-history helpers of the drawer: the columns the filter searches, the default sort order
 * and opening a history row on the scan screen.
 */
public final class ActivityHelper {
    public static final String[] FILTER_COLUMN = {"uid", "title", "data", "comment"};

    // The sum of code and key picks the target: 27 the default sort order, 34 opens a scan; any
    // other sum the default sort order.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        if (code + key == 34) {
            return openScan(args);
        }
        // Newest first.
        return "time DESC";
    }

    // args: the cursor on the row, its id and the context. The id becomes the scan on screen.
    private static Object openScan(Object[] args) {
        Cursor cursor = (Cursor) args[0];
        long id = ((Number) args[1]).longValue();
        Context context = (Context) args[2];
        PrefsHelper.dispatch(new Object[]{Long.valueOf(id)}, -960223509, 960223513, (int) System.currentTimeMillis());
        Intent intent = new Intent(context, MainView.class);
        intent.setAction(MainView.ACTION_SHOW_DATA);
        context.startActivity(intent);
        return null;
    }
}
