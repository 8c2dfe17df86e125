package support;

/**
 * Wrong use of the card library, thrown under the name its callers use.
 */
public class UsageException extends com.ralvelor.nfclib.exceptions.UsageException {
    public UsageException(String message) {
        super(message);
    }
}
