package o;

/**
 * The unchecked exception these classes throw with a message of their own.
 */
public class setUiOptions extends RuntimeException {
    public setUiOptions(String message) {
        super(message);
    }
}
