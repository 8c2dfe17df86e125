package common;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/** A card error of the DESFire authentication paths. */
public class AuthenticationException extends NxpNfcLibException {
    public AuthenticationException(String message) {
        super(message);
    }
}
