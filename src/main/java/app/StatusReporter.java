package app;

/** Reports the status message at the end of a reader chain. */
public final class StatusReporter {
    private static final StatusReporter INSTANCE = new StatusReporter();
    private String last;

    public static StatusReporter getInstance() {
        return INSTANCE;
    }

    public void report(String message) {
        last = message;
        if (message != null && !message.isEmpty()) {
            AppLogger.getInstance().log(message);
        }
    }

    public String getLast() {
        return last;
    }
}
