/*
 * Declares a generic source whose get supplies a value of type T.
 */
package o;

public interface Provider<T> {
    T get();
}
