/*
 * Holds one value fixed at construction and returns it unchanged; toString uses String.valueOf, so
 * a null value prints as "null".
 */
package app;

import java.io.Serializable;

public final class InitializedValue<T> implements ValueHolder<T>, Serializable {
    private final T value;

    public InitializedValue(T t) {
        this.value = t;
    }

    @Override // app.ValueHolder
    public final T getValue() {
        return this.value;
    }

    public final String toString() {
        return String.valueOf(getValue());
    }
}
