package guard;

/**
 * A PICC configuration option is missing or malformed.
 */
public class InvalidConfigurationException extends RuntimeException {
    public InvalidConfigurationException(String message) {
        super(message);
    }
}
