package app;

/**
 * A capability that reports whether it is currently enabled.
 */
public interface Switchable extends Capability {
    boolean isEnabled();
}
