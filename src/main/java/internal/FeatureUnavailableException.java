package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class FeatureUnavailableException extends NxpNfcLibException {
    public FeatureUnavailableException(String message) {
        super(message);
    }
}
