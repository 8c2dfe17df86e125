package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class SecureMessagingException extends NxpNfcLibException {
    public SecureMessagingException(String message) {
        super(message);
    }
}
