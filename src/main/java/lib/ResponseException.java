package lib;

import com.ralvelor.nfclib.exceptions.PICCException;

/**
 * A card answer that is missing, too short or carries an unknown status: a PICC error of the
 * library, so callers that catch PICCException see it.
 */
public class ResponseException extends PICCException {
    public ResponseException(String message) {
        super(message);
    }
}
