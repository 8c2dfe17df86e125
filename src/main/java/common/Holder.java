/*
 * Declares a holder that takes objects through put and exposes a Handle.
 */
package common;

public interface Holder<T> {
    void put(Object obj);

    Handle getHandle();
}
