package o;

import android.content.Context;

/**
 * Keeps the application context of the screen that is being set up.
 */
public final class NotificationHelper {
    private static Context appContext;

    private NotificationHelper() {
    }

    /** Forgets the context of an earlier screen. */
    public static void init() {
        appContext = null;
    }

    /** Keeps the application context of the given screen. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
