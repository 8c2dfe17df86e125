package util;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Wrong use of the card library, thrown under the name its callers use.
 */
public class IllegalCommandException extends UsageException {
    public IllegalCommandException(String message) {
        super(message);
    }
}
