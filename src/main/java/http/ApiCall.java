package http;

/**
 * A call of a REST interface method, answering with a T.
 */
public interface ApiCall<T> {
}
