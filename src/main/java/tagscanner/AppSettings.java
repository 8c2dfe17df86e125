package tagscanner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings of the XML report.
 */
public final class AppSettings {
    public static final String KEY_EXCLUDE_TECH = "export_exclude_tech";
    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Any key sum (callers pass 39): the settings of the running application. */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            return new AppSettings(context.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the user chose to leave the tech section out of exported reports. */
    public boolean excludesTech() {
        return preferences.getBoolean(KEY_EXCLUDE_TECH, false);
    }
}
