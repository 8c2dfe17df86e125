package o;

/**
 * Interface for a generic action to be executed.
 */
public interface Action {
    /**
     * Perform the action.
     */
    void perform();
}
