package o;

public final class CheckFailedException extends Exception {
    /**
     * The message reaches Exception through super before the setMargin check runs.
     */
    public CheckFailedException(String message) {
        super(message);
        setMargin.cancel(message, "");
    }
}
