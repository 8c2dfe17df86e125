package o;

/**
 * A value computed on first use.
 */
public interface Lazy<T> {
    T value();
}
