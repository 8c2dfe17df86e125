package common;

/** A card error of the DESFire authentication paths. */
public class AuthenticationException extends com.ralvelor.nfclib.exceptions.NxpNfcLibException {
    public AuthenticationException(String message) {
        super(message);
    }
}
