package internal;

/** Log of the card library ({@link util.Logger} writes it to the Android log). */
public interface Logger {
    enum Level { DEBUG, INFO, WARN, WARNING, ERROR }

    /** Where a message goes: the one sink is the Android log. */
    enum Target { sink }

    void log(Level level, String tag, String message);

    void log(Target target, String tag, String message);
}
