package o;

/**
 * Adds nothing, so it behaves exactly like CoordinatorLayout.
 */
public class acquireTempRect extends CoordinatorLayout {

}
