package app;

/**
 * Subtype of Plugin that adds no members of its own.
 */
public interface ExtendedPlugin extends Plugin {
}
