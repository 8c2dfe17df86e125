package internal;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;

/**
 * Error of the card library, thrown under the name its callers use.
 */
public class FileTypeException extends NxpNfcLibException {
    public FileTypeException(String message) {
        super(message);
    }
}
