/*
 * Turns a call into a CompletableFuture. get inspects the declared return type:
 * CompletableFuture<Foo> yields BodyCallAdapter, which completes with the response body, and
 * CompletableFuture<Response<Foo>> yields ResponseCallAdapter, which completes with the whole
 * Response. Both adapters enqueue the call with a callback that completes a CallCancelFuture, and
 * they return that future, so cancelling the future can cancel the call.
 */
package o;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    static final CallAdapter.Factory INSTANCE = new CompletableFutureCallAdapterFactory();

    static final class BodyCallAdapter<R> implements CallAdapter {
        private final Type responseType;

        final class BodyCallback implements Callback<R> {
            private BodyCallAdapter adapter = BodyCallAdapter.this;
            private final CompletableFuture<R> future;

            public BodyCallback(CompletableFuture<R> future) {
                this.future = future;
            }

            @Override
            public final void onResponse(Call<R> call, Response<R> response) {
                // Unsuccessful responses complete the future exceptionally with an HttpException
                // holding the response, so callers only see a body on success.
                if (response.isSuccessful()) {
                    this.future.complete(response.body);
                } else {
                    this.future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public final void onFailure(Call<R> call, Throwable throwable) {
                this.future.completeExceptionally(throwable);
            }
        }

        BodyCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public final Type responseType() {
            return this.responseType;
        }

        @Override
        public final Object adapt(Call call) {
            // The future is built before enqueue so the callback has something to complete, even
            // if the call finishes quickly.
            CallCancelFuture<R> callCancelFuture = new CallCancelFuture<>(call);
            call.enqueue(new BodyCallback(callCancelFuture));
            return callCancelFuture;
        }
    }

    /**
     * Ties a future to the call that feeds it, so that cancelling the future can stop the call.
     */
    static final class CallCancelFuture<T> extends CompletableFuture<T> {
        private final Call<?> call;

        CallCancelFuture(Call<?> call) {
            this.call = call;
        }

        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            // Only cancel(true) cancels the underlying call; cancel(false) marks the future
            // cancelled while the call keeps running.
            if (mayInterruptIfRunning) {
                this.call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    static final class ResponseCallAdapter<R> implements CallAdapter {
        private final Type responseType;

        final class ResponseCallback implements Callback<R> {
            private ResponseCallAdapter adapter = ResponseCallAdapter.this;
            private final CompletableFuture<Response<R>> future;

            public ResponseCallback(CompletableFuture<Response<R>> future) {
                this.future = future;
            }

            @Override
            public final void onResponse(Call<R> call, Response<R> response) {
                // Every response completes the future normally, successful or not; only onFailure
                // completes it exceptionally.
                this.future.complete(response);
            }

            @Override
            public final void onFailure(Call<R> call, Throwable throwable) {
                this.future.completeExceptionally(throwable);
            }
        }

        ResponseCallAdapter(Type type) {
            this.responseType = type;
        }

        @Override
        public final Type responseType() {
            return this.responseType;
        }

        @Override
        public final Object adapt(Call call) {
            CallCancelFuture<Response<R>> callCancelFuture = new CallCancelFuture<>(call);
            call.enqueue(new ResponseCallback(callCancelFuture));
            return callCancelFuture;
        }
    }

    CompletableFutureCallAdapterFactory() {
    }

    @Override
    @Nullable
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations) {
        // Returns null for any return type whose raw type is not CompletableFuture.
        if (Utils.getRawType(type) != CompletableFuture.class) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            // Example: CompletableFuture<User> gives User here and a body adapter.
            // CompletableFuture<Response<User>> gives Response<User>, whose own argument User
            // becomes the response type. A raw CompletableFuture or a raw Response throws
            // IllegalStateException.
            type = Utils.getParameterUpperBound(0, (ParameterizedType) type);
            if (Utils.getRawType(type) != Response.class) {
                return new BodyCallAdapter(type);
            }
            if (type instanceof ParameterizedType) {
                return new ResponseCallAdapter(Utils.getParameterUpperBound(0, (ParameterizedType) type));
            }
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
    }
}
