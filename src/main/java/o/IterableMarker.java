/*
 * Declares an interface that adds nothing to a raw Iterable.
 */
package o;

public interface IterableMarker extends Iterable {
}
