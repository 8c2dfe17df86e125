/*
 * Forwards java.util.logging records to Android's Log. publish maps the record level to a log
 * priority, picks a tag, appends any throwable's stack trace and writes the message in pieces.
 * close and flush do nothing, and the shared single instance keeps no state.
 */
package o;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    private AndroidLogHandler() {
    }

    @Override // java.util.logging.Handler
    public final void close() {
    }

    @Override // java.util.logging.Handler
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord logRecord) {
        LoggerTags androidLogHandler = LoggerTags.INSTANCE;
        String loggerName = logRecord.getLoggerName();
        int intValue = logRecord.getLevel().intValue();
        Level level = Level.INFO;
        // Levels below INFO give 3, INFO gives 4, and anything above gives 5; for example, WARNING
        // (900) is above INFO (800), so it is logged at 5.
        int priority = 3;
        if (intValue > level.intValue()) {
            priority = 5;
        } else if (logRecord.getLevel().intValue() == level.intValue()) {
            priority = 4;
        }
        String message = logRecord.getMessage();
        Throwable thrown = logRecord.getThrown();
        // Known loggers have a fixed tag; others use the logger name cut to 23 characters
        String tag = LoggerTags.tagOverrides.get(loggerName);
        if (tag == null) {
            tag = kotlin.text.StringsKt.take(loggerName, 23);
        }
        // The message is built only when Android would keep this tag and priority.
        if (Log.isLoggable(tag, priority)) {
            if (thrown != null) {
                message = message + '\n' + Log.getStackTraceString(thrown);
            }
            // Log line by line, splitting lines longer than 4000 characters
            int length = message.length();
            int start = 0;
            while (start < length) {
                int lineEnd = kotlin.text.StringsKt.indexOf((CharSequence) message, '\n', start, false);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                // Each line is written in chunks of at most 4000 characters. For example, a
                // 9000-character line starting at 0 prints 0–4000, 4000–8000 and 8000–9000.
                while (true) {
                    int min = Math.min(lineEnd, start + 4000);
                    String substring = message.substring(start, min);
                    Log.println(priority, tag, substring);
                    if (min >= lineEnd) {
                        // The extra one steps past the newline so that it is not printed.
                        start = min + 1;
                        break;
                    }
                    start = min;
                }
            }
        }
    }
}
