package o;

/** Base of this package's exceptions that carry only a message. */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
