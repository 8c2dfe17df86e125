package lib;

/**
 * A card answered with an error status word: a PICC error of the library, so callers that
 * catch PICCException see it.
 */
public class StatusException extends com.ralvelor.nfclib.exceptions.PICCException {
    public StatusException(String message) {
        super(message);
    }
}
