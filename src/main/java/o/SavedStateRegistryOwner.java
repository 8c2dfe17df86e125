/*
 * An interface for lifecycle owners that also expose a saved-state registry.
 */
package o;

public interface SavedStateRegistryOwner extends androidx.lifecycle.LifecycleOwner {
    androidx.savedstate.SavedStateRegistry getSavedStateRegistry();
}
