/*
 * Package-private class with no state and an empty constructor.
 */
package common;

class EmptyMarker {
    public EmptyMarker() {
    }
}
