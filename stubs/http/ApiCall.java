// Stand-in for the REST client library that the app's originality check service interface
// (com.ralvelor.taginfo.oc.OriginalityCheckerRestInterface) is written against, under the names it
// imports, which no served package holds. com.ralvelor.taginfo.oc.AuthenticationCounterRestImpl
// reads these annotations and sends the requests with HttpURLConnection.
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
