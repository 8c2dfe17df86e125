package o;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast of a string resource: args are the context and the resource id.
 */
public final class ToastHelper {

    // The sum of code and key picks the target: 10 shows the toast at once, any other sum the same.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        Context context = (Context) args[0];
        int resId = ((Number) args[1]).intValue();
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        return null;
    }
}
