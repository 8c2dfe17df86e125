/*
 * An empty final class; it declares no state or behavior.
 */
package o;

public final class WithLifecycleState {
}
