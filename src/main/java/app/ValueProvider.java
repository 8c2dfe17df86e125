/*
 * Supplies a value of type R through get, on top of TracksWheelPosition.
 */
package app;

public interface ValueProvider<R> extends TracksWheelPosition<R> {
    R get();
}
