package lib;

import com.ralvelor.nfclib.exceptions.PICCException;

/**
 * A card answered with an error status word: a PICC error of the library, so callers that
 * catch PICCException see it.
 */
public class StatusException extends PICCException {
    public StatusException(String message) {
        super(message);
    }
}
