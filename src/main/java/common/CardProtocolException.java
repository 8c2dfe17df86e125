package common;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/** A card error of the DESFire authentication paths. */
public class CardProtocolException extends NxpNfcLibException {
    public CardProtocolException(String message) {
        super(message);
    }
}
