/*
 * Writes the card library's log messages to the Android log. Each overload passes only its enum
 * constant's name to write, and write picks the priority by that name. Debug-type names go to
 * debug, "INFO" to info, "ERROR" to error and any other name to warning. logThrowable and the
 * two-argument log skip the level.
 */
package util;

import android.util.Log;
import internal.DebugLogger;
import internal.LibLogger;
import internal.LogHolder;
import internal.LogSink;
import support.ILogger;
import support.NfcLogger;

/**
 * The card library's log: every log type of the library (they are one log under the names their
 * callers use) written to the Android log, debug messages at debug priority.
 */
public class Logger implements DebugLogger, LibLogger, internal.Logger, LogHolder,
        LogSink, NfcLogger, ILogger {
    public enum Category { defaultCategory }

    /**
     * The choice goes by the constant's name, not its enum type, so renaming a constant moves it
     * to another priority. For example "INFO" goes to Log.i, and a name not listed here, such as
     * "WARN", falls to Log.w. A null message is logged as an empty string.
     */
    private static void write(String level, String tag, String message) {
        String text = message == null ? "" : message;
        switch (level) {
            case "DEBUG":
            case "DEFAULT":
            case "LEVEL":
            case "sink":
            case "defaultCategory":
                Log.d(tag, text);
                break;
            case "INFO":
                Log.i(tag, text);
                break;
            case "ERROR":
                Log.e(tag, text);
                break;
            default:
                Log.w(tag, text);
                break;
        }
    }

    /**
     * The only Category constant, defaultCategory, is listed under debug in write.
     */
    public void log(Category category, String tag, String message) {
        write(category.name(), tag, message);
    }

    @Override
    public void log(DebugLogger.Level level, String tag, String message) {
        write(level.name(), tag, message);
    }

    @Override
    public void log(DebugLogger.LogLevel level, String tag, String message) {
        write(level.name(), tag, message);
    }

    @Override
    public void log(LibLogger.Level level, String tag, String message) {
        write(level.name(), tag, message);
    }

    @Override
    public void logThrowable(LibLogger.Level level, String tag, String message, Throwable error) {
        // The level is not read here, so a throwable is logged at debug priority whatever level is
        // passed.
        Log.d(tag, message == null ? "" : message, error);
    }

    @Override
    public void log(internal.Logger.Level level, String tag, String message) {
        write(level.name(), tag, message);
    }

    @Override
    public void log(internal.Logger.Target target, String tag, String message) {
        write(target.name(), tag, message);
    }

    @Override
    public void log(LogHolder.Logger level, String tag, String message) {
        write(level.name(), tag, message);
    }

    @Override
    public void log(String tag, String message) {
        // The fixed name "DEBUG" puts messages without a level at debug priority.
        write("DEBUG", tag, message);
    }

    @Override
    public void log(support.Logger.Level level, String tag, String message) {
        write(level.name(), tag, message);
    }

    @Override
    public void log(ILogger.LogLevel level, String tag, String message) {
        write(level.name(), tag, message);
    }
}
