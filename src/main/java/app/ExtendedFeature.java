package app;

/**
 * Subtype of Feature that adds no members of its own.
 */
public interface ExtendedFeature extends Feature {
}
