package app;

/** Thrown by a reader step to stop the whole chain, such as when the tag is gone. */
public class AbortException extends RuntimeException {
    public AbortException(String message, Throwable cause) {
        super(message, cause);
    }
}
