package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class CardException extends NxpNfcLibException {
    public CardException(String message) {
        super(message);
    }
}
