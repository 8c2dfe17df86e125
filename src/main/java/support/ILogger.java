package support;

/** Log of the NTAG 424 DNA card ({@link util.Logger} writes it to the Android log). */
public interface ILogger {
    enum LogLevel { DEBUG, INFO, WARN, ERROR }

    void log(LogLevel level, String tag, String message);
}
