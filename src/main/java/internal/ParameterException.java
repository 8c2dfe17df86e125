package internal;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Wrong use of the card library, thrown under the name its callers use.
 */
public class ParameterException extends UsageException {
    public ParameterException(String message) {
        super(message);
    }
}
