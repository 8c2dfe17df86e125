package o;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * Builds the history filter (one LIKE per column, all joined by OR) and runs the query.
 */
public final class DataHelper {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    // The sum of code and key picks the target: 4 the filter arguments, 12 the selection, 23 the
    // query; any other sum the filter arguments.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        switch (code + key) {
            case 12:
                return selection(args);
            case 23:
                return query(args);
            default:
                return selectionArgs(args);
        }
    }

    // One "%filter%" argument for each column of ActivityHelper.FILTER_COLUMN.
    private static Object selectionArgs(Object[] args) {
        String filter = (String) args[0];
        String[] result = new String[ActivityHelper.FILTER_COLUMN.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = "%" + filter + "%";
        }
        return result;
    }

    private static Object selection(Object[] args) {
        String[] columns = (String[]) args[0];
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(" OR ");
            }
            builder.append(columns[i]).append(" LIKE ?");
        }
        return builder.toString();
    }

    private static Object query(Object[] args) {
        ContentResolver resolver = (ContentResolver) args[0];
        return resolver.query((Uri) args[1], null, (String) args[2], (String[]) args[3], (String) args[4]);
    }
}
