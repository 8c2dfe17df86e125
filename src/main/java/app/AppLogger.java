package app;

import android.util.Log;

/** The app's log of tag reads, written to the Android log. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.w("TagRead", message == null ? "" : message);
    }

    /** Writes the place of the call to the log. */
    public static void trace() {
        Log.v("TagRead", String.valueOf(new Throwable().getStackTrace()[1]));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message == null ? "" : message, error);
    }
}
