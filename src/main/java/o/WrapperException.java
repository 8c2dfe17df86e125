package o;

/**
 * Unchecked and final, so callers need no throws clause and cannot subclass it.
 */
public final class WrapperException extends RuntimeException {
    public WrapperException(String message, Throwable cause) {
        // Keeps the cause, so getCause returns the wrapped throwable.
        super(message, cause);
    }
}
