package o;

/**
 * The unchecked exception these classes throw with a message of their own.
 */
public class CommandHandlerException extends RuntimeException {
    public CommandHandlerException(String message) {
        super(message);
    }
}
