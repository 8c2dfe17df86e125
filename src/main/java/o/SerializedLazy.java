package o;

import java.io.Serializable;

/**
 * A lazy value that is already computed, as a SynchronizedLazy is written when serialized.
 */
final class SerializedLazy<T> implements Lazy<T>, Serializable {
    private final T value;

    SerializedLazy(T value) {
        this.value = value;
    }

    @Override
    public T value() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
