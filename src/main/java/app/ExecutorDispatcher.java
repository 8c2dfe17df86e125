/*
 * Turns a plain Executor into a coroutine dispatcher. dispatch hands each runnable to the
 * executor, close shuts it down when it is an ExecutorService, and two instances are equal when
 * they share the same executor object. If the executor rejects a task, the context's exception
 * handler, when there is one, receives a CancellationException, and the task still runs on the
 * default dispatcher.
 */
package app;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorDispatcher extends CoroutineDispatcher implements TaskDispatcher {
    private final Executor executor;

    @Override
    public final void close() {
        ExecutorService executorService;
        Executor executor2 = this.executor;
        // A plain Executor has nothing to shut down, so close does nothing for it.
        if (executor2 instanceof ExecutorService) {
            executorService = (ExecutorService) executor2;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // The rejection is attached as the cause so the handler can see why the task was
            // refused.
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(CoroutineExceptionHandler.KEY);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(cancellationException);
            }
            // Re-dispatching on the default dispatcher means a rejected runnable is still run
            // rather than dropped.
            Dispatchers.getDefault().dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares by reference, not by executor equals. Two dispatchers over one executor are
        // equal.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        // Identity hash, so it matches the reference comparison in equals.
        return System.identityHashCode(this.executor);
    }

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        ExecutorSupport.checkExecutor(executor);
    }
}
