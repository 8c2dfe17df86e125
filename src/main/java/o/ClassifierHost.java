/*
 * Declares a type that adds no members of its own to BaseHost.
 */
package o;

public interface ClassifierHost extends BaseHost {
}
