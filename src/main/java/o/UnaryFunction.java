package o;

/**
 * A function of one argument.
 */
public interface UnaryFunction<T, R> {
    R apply(T value);
}
