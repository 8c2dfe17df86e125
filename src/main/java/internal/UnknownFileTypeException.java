package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class UnknownFileTypeException extends NxpNfcLibException {
    public UnknownFileTypeException(String message) {
        super(message);
    }
}
