package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class DecodeFailure extends NxpNfcLibException {
    public DecodeFailure(String message) {
        super(message);
    }
}
