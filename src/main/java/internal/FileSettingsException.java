package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class FileSettingsException extends NxpNfcLibException {
    public FileSettingsException(String message) {
        super(message);
    }
}
