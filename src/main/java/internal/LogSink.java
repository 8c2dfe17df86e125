package internal;

/** Log of the secure-messaging manager ({@link util.Logger} writes it). */
public interface LogSink {
    void log(String tag, String message);
}
