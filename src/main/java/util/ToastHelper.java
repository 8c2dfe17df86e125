package util;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message. Routine 7: a long toast of the string resource args[1] on the context args[0]. */
public final class ToastHelper {
    private ToastHelper() {
    }

    /** Routes a call to the routine that code + key selects; seed selects nothing. */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        if (code + key != 7) {
            throw new IllegalArgumentException("no routine for " + (code + key));
        }
        Toast.makeText((Context) args[0], (Integer) args[1], Toast.LENGTH_LONG).show();
        return null;
    }
}
