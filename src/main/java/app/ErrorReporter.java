package app;

/** Counts the errors the app meets and notes each in its log. */
public final class ErrorReporter {
    private static int count;

    public static synchronized void report() {
        count++;
        AppLogger.getInstance().log("error reported (" + count + ")");
    }
}
