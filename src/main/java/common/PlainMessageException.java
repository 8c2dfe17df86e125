/*
 * Exception carrying only a message, passed straight to BaseException.
 */
package common;

public final class PlainMessageException extends BaseException {
    public PlainMessageException(String message) {
        super(message);
    }
}
