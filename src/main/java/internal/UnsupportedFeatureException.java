package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class UnsupportedFeatureException extends NxpNfcLibException {
    public UnsupportedFeatureException(String message) {
        super(message);
    }
}
