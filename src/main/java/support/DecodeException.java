package support;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class DecodeException extends NxpNfcLibException {
    public DecodeException(String message) {
        super(message);
    }
}
