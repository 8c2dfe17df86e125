package helpers;

/**
 * Configuration data that cannot be built from the given values.
 */
public class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
