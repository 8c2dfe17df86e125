package o;

/**
 * A log of messages by severity, with or without a Throwable (SecureLogger writes it to
 * java.util.logging).
 */
public interface LoggingInterface {
    enum Severity { INFO, WARNING, ERROR }

    void log(Severity severity, String tag, String msg);

    void logException(Severity severity, String tag, String msg, Throwable throwable);
}
