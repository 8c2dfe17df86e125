package core;

/**
 * A signature check that could not be carried out (unknown algorithm, bad key or signature).
 */
public final class VerificationException extends RuntimeException {
    public VerificationException(String message) {
        super(message);
    }
}
