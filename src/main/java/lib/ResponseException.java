package lib;

/**
 * A card answer that is missing, too short or carries an unknown status: a PICC error of the
 * library, so callers that catch PICCException see it.
 */
public class ResponseException extends com.ralvelor.nfclib.exceptions.PICCException {
    public ResponseException(String message) {
        super(message);
    }
}
