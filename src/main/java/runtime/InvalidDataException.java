package runtime;

/** Card data that cannot be parsed (file settings of an unexpected shape). */
public class InvalidDataException extends RuntimeException {
    public InvalidDataException(String message) {
        super(message);
    }
}
