package support;

/** Log of the card library ({@link util.Logger} writes it to the Android log). */
public interface Logger {
    enum Level { DEBUG, INFO, WARN, WARNING, ERROR }

    void log(Level level, String tag, String message);
}
