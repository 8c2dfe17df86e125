package internal;

/** Log of the card library's factories ({@link util.Logger} writes it to the Android log). */
public interface LibLogger {
    enum Level { DEFAULT }

    void log(Level level, String tag, String message);

    void logThrowable(Level level, String tag, String message, Throwable error);
}
