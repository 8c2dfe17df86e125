/*
 * Concrete Lookup with no members of its own; it inherits all behaviour.
 */
package app;

public final class FallbackLookup extends Lookup {
}
