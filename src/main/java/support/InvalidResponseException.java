package support;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class InvalidResponseException extends NxpNfcLibException {
    public InvalidResponseException(String message) {
        super(message);
    }
}
