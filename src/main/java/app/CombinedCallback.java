package app;

/**
 * Joins PrimaryCallback and SecondaryCallback so one object can serve as both.
 */
public interface CombinedCallback extends PrimaryCallback, SecondaryCallback {
}
