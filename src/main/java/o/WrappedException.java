/*
 * Unchecked exception built from either a message text or a wrapped cause.
 */
package o;

public final class WrappedException extends RuntimeException {

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
