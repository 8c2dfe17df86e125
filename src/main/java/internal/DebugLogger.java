package internal;

/** Debug log of the card library ({@link util.Logger} writes it to the Android log). */
public interface DebugLogger {
    enum Level { DEBUG, INFO, WARN, ERROR }

    enum LogLevel { DEBUG, INFO, WARN, ERROR }

    void log(Level level, String tag, String message);

    void log(LogLevel level, String tag, String message);
}
