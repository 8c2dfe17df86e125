/*
 * Runs a list of interceptors one at a time for a call. Each chain object holds a position index,
 * and proceed passes the request to the interceptor at that index together with a copy of the
 * chain moved forward by one. When an exchange is attached, proceed enforces rules for network
 * interceptors: the request must keep the same host and port, and each interceptor must call
 * proceed exactly once. Every response must be non-null and carry a body. The call, the
 * interceptor list and the timeouts pass unchanged to each copy.
 */
package o;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RealInterceptorChain implements RequestInterceptor.Chain {
    /**
     * Counts proceed calls made on this chain object; with an exchange, a second call fails, and
     * the caller checks the count of the chain it handed out.
     */
    private int calls;
    public final RealHttpCall call;
    private final List<RequestInterceptor> interceptors;
    /**
     * Position of the interceptor that proceed runs next; proceed requires it to be below the list
     * size.
     */
    private final int index;
    final HttpExchange exchange;
    public final HttpRequest request;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public RealInterceptorChain(RealHttpCall call, List<? extends RequestInterceptor> interceptors, int index, HttpExchange exchange, HttpRequest request, int connectTimeout, int readTimeout, int writeTimeout) {
        Intrinsics.checkNotNull(call, "");
        Intrinsics.checkNotNull(interceptors, "");
        Intrinsics.checkNotNull(request, "");
        this.call = call;
        this.interceptors = (List<RequestInterceptor>) interceptors;
        this.index = index;
        this.exchange = exchange;
        this.request = request;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    // Each bit of mask keeps the chain's own value for the matching argument.
    public static RealInterceptorChain copy$default(RealInterceptorChain chain, int index, HttpExchange exchange, HttpRequest request, int connectTimeout, int readTimeout, int writeTimeout, int mask) {
        // Arguments whose bit is clear are used as given, while the call and the interceptor list
        // always come from the existing chain.
        int newIndex = (mask & 1) != 0 ? chain.index : index;
        HttpExchange newExchange = (mask & 2) != 0 ? chain.exchange : exchange;
        HttpRequest newRequest = (mask & 4) != 0 ? chain.request : request;
        int newConnectTimeout = (mask & 8) != 0 ? chain.connectTimeout : connectTimeout;
        int newReadTimeout = (mask & 16) != 0 ? chain.readTimeout : readTimeout;
        int newWriteTimeout = (mask & 32) != 0 ? chain.writeTimeout : writeTimeout;
        Intrinsics.checkNotNull(newRequest, "");
        return new RealInterceptorChain(chain.call, chain.interceptors, newIndex, newExchange, newRequest, newConnectTimeout, newReadTimeout, newWriteTimeout);
    }

    @Override
    public final HttpCall call() {
        return (HttpCall) this.call;
    }

    @Override
    public final HttpRequest request() {
        return this.request;
    }

    @Override
    public final HttpResponse proceed(HttpRequest request) {
        Intrinsics.checkNotNull(request, "");
        if (!(this.index < this.interceptors.size())) {
            throw new IllegalStateException("Check failed.".toString());
        }
        this.calls++;
        HttpExchange exchange = this.exchange;
        if (exchange != null) {
            // index - 1 is the interceptor that received this chain and is now calling proceed, so
            // it is the one named in the error.
            if (!exchange.finder.sameHostAndPort(request.url)) {
                StringBuilder sb = new StringBuilder("network interceptor ");
                sb.append(this.interceptors.get(this.index - 1));
                sb.append(" must retain the same host and port");
                throw new IllegalStateException(sb.toString().toString());
            } else if (this.calls != 1) {
                StringBuilder sb2 = new StringBuilder("network interceptor ");
                sb2.append(this.interceptors.get(this.index - 1));
                sb2.append(" must call proceed() exactly once");
                throw new IllegalStateException(sb2.toString().toString());
            }
        }
        // Mask 58 is 32+16+8+2, so the new chain keeps this exchange and all three timeouts and
        // takes only index + 1 and the given request; a chain at index 0 produces one at index 1.
        RealInterceptorChain next = copy$default(this, this.index + 1, null, request, 0, 0, 0, 58);
        RequestInterceptor interceptor = this.interceptors.get(this.index);
        HttpResponse response = interceptor.intercept((RequestInterceptor.Chain) next);
        if (response == null) {
            StringBuilder sb3 = new StringBuilder("interceptor ");
            sb3.append(interceptor);
            sb3.append(" returned null");
            throw new NullPointerException(sb3.toString());
        }
        if (this.exchange != null) {
            int i2 = this.index;
            // After the interceptor returns, the chain it received must show exactly one proceed
            // call, except when that interceptor is the last in the list.
            if (i2 + 1 < this.interceptors.size() && next.calls != 1) {
                StringBuilder sb4 = new StringBuilder("network interceptor ");
                sb4.append(interceptor);
                sb4.append(" must call proceed() exactly once");
                throw new IllegalStateException(sb4.toString().toString());
            }
        }
        // A missing body fails with IllegalStateException, whereas a null response fails earlier
        // with NullPointerException.
        if (response.body != null) {
            return response;
        }
        StringBuilder sb5 = new StringBuilder("interceptor ");
        sb5.append(interceptor);
        sb5.append(" returned a response with no body");
        throw new IllegalStateException(sb5.toString().toString());
    }
}
