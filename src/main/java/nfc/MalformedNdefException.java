package nfc;

/**
 * Thrown when bytes given as an NDEF message do not parse as one.
 */
public class MalformedNdefException extends RuntimeException {
    public MalformedNdefException(String message) {
        super(message);
    }
}
