package internal;

/** The card library's event log; the Android log under another name. */
public final class EventLog extends util.Logger {
    private static final EventLog INSTANCE = new EventLog();

    public static EventLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        log("EventLog", message);
    }
}
