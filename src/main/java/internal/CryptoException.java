package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class CryptoException extends NxpNfcLibException {
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
