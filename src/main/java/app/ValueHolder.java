package app;

/** Holds a value of type T; app.InitializedValue holds one given at construction. */
public interface ValueHolder<T> {
    T getValue();
}
