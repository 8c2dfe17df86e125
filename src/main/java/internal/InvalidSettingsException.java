package internal;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Wrong use of the card library, thrown under the name its callers use.
 */
public class InvalidSettingsException extends UsageException {
    public InvalidSettingsException(String message) {
        super(message);
    }
}
