/*
 * Writer that turns character output into debug log lines under a fixed tag. Characters build up
 * in a buffer, and each newline, flush or close sends the buffered text to Log.d as one entry.
 * Empty lines are never logged, and text without a trailing newline waits for flush or close.
 */
package o;

import android.util.Log;

import java.io.Writer;

final class LogWriter extends Writer {
    private StringBuilder buffer = new StringBuilder(128);
    private final String tag;

    LogWriter(String tag) {
        this.tag = tag;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        flushLine();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushLine();
    }

    @Override // java.io.Writer
    public final void write(char[] chars, int offset, int length) {
        for (int index = 0; index < length; index++) {
            char c = chars[offset + index];
            // The newline itself is never added to the logged text.
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }

    private void flushLine() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            // Clearing the builder in place keeps its capacity for the next line.
            StringBuilder sb = this.buffer;
            sb.delete(0, sb.length());
        }
    }
}
