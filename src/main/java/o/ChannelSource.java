/*
 * Contract for the transport of one HTTP exchange: writing request headers and a request body,
 * flushing and finishing the request, reading response headers and body, reporting content length,
 * exposing the connection and cancelling. The static initialize touches Defaults, so that nested
 * class loads when the interface initializes.
 */
package o;

public interface ChannelSource {

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }

    long reportedContentLength(HttpResponse response);

    HttpResponse.Builder readResponseHeaders(boolean expectContinue);

    HttpConnection getConnection();

    BodySource openResponseBodySource(HttpResponse response);

    void cancel();

    BodySink createRequestBody(HttpRequest request, long contentLength);

    void flushRequest();

    void writeRequestHeaders(HttpRequest request);

    void finishRequest();

    boolean initialized = initialize();

    // Touching Defaults loads its class.
    static boolean initialize() {
        Defaults defaults = Defaults.INSTANCE;
        return true;
    }
}
