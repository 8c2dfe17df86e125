package o;

/**
 * Maps a value to another value.
 */
public interface Mapper<T, R> {
    R map(T value);
}
