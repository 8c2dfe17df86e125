package support;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class ResponseFormatException extends NxpNfcLibException {
    public ResponseFormatException(String message) {
        super(message);
    }
}
