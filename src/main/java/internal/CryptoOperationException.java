package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class CryptoOperationException extends NxpNfcLibException {
    public CryptoOperationException(String message) {
        super(message);
    }
}
