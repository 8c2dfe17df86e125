/*
 * Abstract base with no members; subclasses supply everything.
 */
package app;

public abstract class ConfigurationHolder {
}
