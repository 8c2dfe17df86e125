package o;

/**
 * A signature check that could not be carried out (unknown algorithm, bad key or signature).
 */
final class VerificationException extends RuntimeException {
    VerificationException(String message) {
        super(message);
    }
}
