package http;

import java.io.IOException;

/**
 * A call of a REST interface method, answering with a T.
 */
public interface ApiCall<T> {
    /**
     * Sends the request and waits for the answer, read as a T.
     */
    T execute() throws IOException;
}
