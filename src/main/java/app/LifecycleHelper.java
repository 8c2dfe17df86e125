/*
 * Hands back the single shared Registry instance, whatever owner is passed in.
 */
package app;

public final class LifecycleHelper {
    public static Registry registry(RegistryOwner owner) {
        return Registry.Holder.INSTANCE;
    }
}
