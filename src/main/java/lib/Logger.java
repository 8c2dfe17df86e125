package lib;

/**
 * Log sink of the library context.
 */
public interface Logger {
    enum Level {
        DEBUG, INFO, WARNING, ERROR
    }

    void log(Level level, String tag, String message);
}
