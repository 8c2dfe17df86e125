package internal;

import com.ralvelor.nfclib.exceptions.UsageException;

/**
 * Wrong use of the card library, thrown under the name its callers use.
 */
public class KeySettingsException extends UsageException {
    public KeySettingsException(String message) {
        super(message);
    }
}
