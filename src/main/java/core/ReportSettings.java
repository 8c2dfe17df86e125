/*
 * Reads the try_oc flag without a Context argument by fetching the running Application from
 * android.app.ActivityThread through reflection.
 */
package core;

import android.content.Context;

/**
 * Whether the report shows the originality check (the "try_oc" setting).
 */
public final class ReportSettings {

    private ReportSettings() {
    }

    public static boolean isEnabled() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, (Object[]) null);
            // A setting that was never stored reads as false.
            return PreferenceStore.getPreferences(context).getBoolean("try_oc", false);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
