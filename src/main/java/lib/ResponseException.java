package lib;

/**
 * A card answer that is missing, too short or carries an unknown status.
 */
public class ResponseException extends RuntimeException {
    public ResponseException(String message) {
        super(message);
    }
}
