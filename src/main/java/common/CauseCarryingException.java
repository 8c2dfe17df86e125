/*
 * Exception built from either a message or a wrapped cause.
 */
package common;

public final class CauseCarryingException extends BaseException {
    public CauseCarryingException(String message) {
        super(message);
    }

    public CauseCarryingException(Throwable cause) {
        super(cause);
    }
}
