package lib;

/**
 * A card answered with an error status word.
 */
public class StatusException extends RuntimeException {
    public StatusException(String message) {
        super(message);
    }
}
