package common;

/** A card error of the DESFire authentication paths. */
public class CardProtocolException extends com.ralvelor.nfclib.exceptions.NxpNfcLibException {
    public CardProtocolException(String message) {
        super(message);
    }
}
