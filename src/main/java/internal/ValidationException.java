package internal;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * A value that fails the card library's checks (e.g. an unknown algorithm number), thrown under the
 * name its callers use.
 */
public class ValidationException extends UsageException {
    public ValidationException(String message) {
        super(message);
    }
}
