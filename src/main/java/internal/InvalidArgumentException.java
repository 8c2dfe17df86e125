package internal;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Wrong use of the card library, thrown under the name its callers use.
 */
public class InvalidArgumentException extends UsageException {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
