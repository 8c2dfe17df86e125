package app;

/** An owner of a Registry; it declares no members. */
public interface RegistryOwner {
}
