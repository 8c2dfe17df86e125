package lib;

/**
 * A command that needs a selected application was called without one.
 */
public class ApplicationSelectionException extends RuntimeException {
    public ApplicationSelectionException(String message) {
        super(message);
    }
}
