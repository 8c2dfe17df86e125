/*
 * Sends one HTTP request and reads its response as the last interceptor of a chain. Everything
 * goes through the chain's Exchange, which holds the codec, connection, call and event listener.
 * The order is fixed: write the headers, then either send the body or mark the request side done,
 * then finishRequest, then read the response headers, then open the body. For a duplex exchange, a
 * write failure is kept while the response is read, then rethrown with any read failure attached.
 */
package app;

import java.io.IOException;
import java.net.ProtocolException;

public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets the empty body instead of one opened on the exchange.
     */
    private final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final Response intercept(Interceptor.Chain aChain) {
        try {
            Response response;
            Preconditions.checkNotNull(aChain, "");
            // Only a RealChain carries the exchange and request; any other Chain fails this cast,
            // and sneakyThrow rethrows that failure.
            RealChain realChain = (RealChain) aChain;
            Exchange exchange = realChain.exchange;
            Preconditions.checkNotNull(exchange);
            Request request = realChain.request;
            RequestBody requestBody = request.body;
            // Taken before the headers are written and stored as sentRequestMillis on every
            // response built below.
            long sentRequestMillis = System.currentTimeMillis();
            Response.Builder builder = null;
            // Stays true until responseHeadersStart has been reported, so the event fires once per
            // call.
            boolean shouldWaitForExpectContinue = true;
            // Holds a duplex write failure so the response can still be read before it is thrown.
            IOException pendingError = null;
            try {
                exchange.writeRequestHeaders(request);
                if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                    // With Expect: 100-continue, the headers are flushed and a response is awaited
                    // first. A null builder means the body should be sent; a non-null one is
                    // already the server's final answer, so the body is skipped.
                    if (Strings.equalsIgnoreCase("100-continue", request.header("Expect"))) {
                        exchange.flushRequest();
                        builder = exchange.readResponseHeaders(true);
                        EventListener eventListener = exchange.eventListener;
                        EventListener.responseHeadersStart(exchange.call);
                        shouldWaitForExpectContinue = false;
                    }
                    if (builder == null) {
                        Preconditions.checkNotNull(request, "");
                        exchange.requestBodyOpen = false;
                        RequestBody requestBody2 = request.body;
                        Preconditions.checkNotNull(requestBody2);
                        long contentLength = requestBody2.contentLength();
                        EventListener eventListener2 = exchange.eventListener;
                        EventListener.requestBodyStart(exchange.call);
                        // The codec's body sink is wrapped with the declared length before
                        // requestBody writes into a buffer over it.
                        Sink sink = (Sink) exchange.new RequestBodyWrapper(exchange.codec.createRequestBody(request, contentLength), contentLength);
                        Preconditions.checkNotNull(sink, "");
                        BufferedSink buffer = new RealBufferedSink(sink);
                        requestBody.writeTo(buffer);
                        // Closing the buffer ends the body and must happen before finishRequest.
                        buffer.close();
                    } else {
                        // The request side is marked done with no body. An HTTP/1 connection
                        // is cancelled, as its unsent body would misframe the next request.
                        exchange.call.exchangeMessageDone(exchange, true, false, null);
                        if (!exchange.connection.isMultiplexed()) {
                            exchange.cancelConnection();
                        }
                    }
                } else {
                    // Covers methods that permit no body and requests whose body is null: the
                    // request side is done at once.
                    exchange.call.exchangeMessageDone(exchange, true, false, null);
                }
                exchange.finishRequest();
            } catch (IOException e) {
                // A RouteException is always rethrown. Any other IOException is rethrown unless
                // the exchange is duplex, in which case it waits in pendingError.
                if (!(e instanceof RouteException)) {
                    if (!exchange.isDuplex()) {
                        throw e;
                    }
                    pendingError = e;
                } else {
                    throw e;
                }
            }
            try {
                if (builder == null) {
                    // Reached unless the Expect branch already produced a builder. False means no
                    // 100-continue wait.
                    Response.Builder readResponseHeaders = exchange.readResponseHeaders(false);
                    Preconditions.checkNotNull(readResponseHeaders);
                    builder = readResponseHeaders;
                    if (shouldWaitForExpectContinue) {
                        EventListener eventListener3 = exchange.eventListener;
                        EventListener.responseHeadersStart(exchange.call);
                        shouldWaitForExpectContinue = false;
                    }
                }
                Preconditions.checkNotNull(request, "");
                builder.request = request;
                builder.route = exchange.finder.route;
                builder.sentRequestMillis = sentRequestMillis;
                builder.receivedResponseMillis = System.currentTimeMillis();
                Response build = builder.build();
                int i = build.code;
                // For an informational code such as 103, the headers are read again and that
                // second response replaces the first. 101 is not informational here, so an upgrade
                // response stays final.
                if (isInformational(i)) {
                    Response.Builder readResponseHeaders2 = exchange.readResponseHeaders(false);
                    Preconditions.checkNotNull(readResponseHeaders2);
                    builder = readResponseHeaders2;
                    if (shouldWaitForExpectContinue) {
                        Exchange exchange3 = exchange;
                        EventListener eventListener4 = exchange3.eventListener;
                        EventListener.responseHeadersStart(exchange3.call);
                    }
                    Preconditions.checkNotNull(request, "");
                    builder.request = request;
                    builder.route = exchange.finder.route;
                    builder.sentRequestMillis = sentRequestMillis;
                    builder.receivedResponseMillis = System.currentTimeMillis();
                    build = builder.build();
                    i = build.code;
                }
                Preconditions.checkNotNull(build, "");
                EventListener eventListener5 = exchange.eventListener;
                EventListener.responseHeadersEnd(exchange.call, build);
                // Any response other than a WebSocket 101 gets a body opened on the exchange.
                if (!this.forWebSocket || i != 101) {
                    Response.Builder builder2 = new Response.Builder(build);
                    builder2.body = exchange.openResponseBody(build);
                    response = builder2.build();
                } else {
                    Response.Builder builder3 = new Response.Builder(build);
                    builder3.body = Util.EMPTY_RESPONSE;
                    response = builder3.build();
                }
                // If either the request or the response sends Connection: close, the exchange
                // cancels its connection.
                if (Strings.equalsIgnoreCase("close", request.header("Connection")) || Strings.equalsIgnoreCase("close", Response.header(response, "Connection"))) {
                    exchange.cancelConnection();
                }
                // A missing body counts as length -1. For example, a 204 whose body reports 12
                // bytes throws "HTTP 204 had non-zero Content-Length: 12".
                if ((i == 204 || i == 205) && (response.body != null ? response.body.contentLength() : -1) > 0) {
                    ResponseBody responseBody = response.body;
                    throw new ProtocolException(new StringBuilder("HTTP ").append(i).append(" had non-zero Content-Length: ").append(responseBody != null ? Long.valueOf(responseBody.contentLength()) : null).toString());
                }
                return response;
            } catch (IOException e) {
                // On the duplex path, the read error is added as suppressed to the earlier write
                // error, which is the one thrown.
                if (pendingError == null) {
                    throw e;
                }
                Throwable th = pendingError;
                Throwable th2 = e;
                Preconditions.checkNotNull(th, "");
                Preconditions.checkNotNull(th2, "");
                if (th != th2) {
                    Throwables.suppressor.addSuppressed(th, th2);
                }
                throw pendingError;
            }
        } catch (Throwable throwable) {
            // intercept declares no checked exceptions, so IOException and the rest pass through
            // sneakyThrow unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * True for 100 and for 102 to 199; for example 103 is true, while 101 and 200 are false.
     */
    private static boolean isInformational(int i) {
        return i == 100 || (102 <= i && i < 200);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
