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
}
