/*
 * Exception holding just a message, handed to BaseException.
 */
package common;

public final class SimpleMessageException extends BaseException {
    public SimpleMessageException(String message) {
        super(message);
    }
}
