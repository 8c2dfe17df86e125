/*
 * Wraps a Resumable so that resuming it goes through a Dispatcher. resume either hands this task
 * to the dispatcher, queues it on the current thread's active TaskLoop, or runs the delegate
 * inline inside that loop with the thread context swapped in, then drains what the loop has
 * queued. A resumed value waits in state until takeState resets it to the undefined marker. The
 * volatile _reusableCancellableContinuation slot is changed by compare-and-set through UPDATER in
 * tryCancel, which retries when another thread changed it first.
 */
package o;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuationWrapper<T> extends ResumeTask<T> implements StackFrame, Resumable<T> {
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(ContinuationWrapper.class, Object.class, "_reusableCancellableContinuation");
    public final Dispatcher dispatcher;
    public final Resumable<T> delegate;
    public Object state;
    public final Object context;
    public volatile Object _reusableCancellableContinuation;
    
    public ContinuationWrapper(Dispatcher dispatcher, Resumable<? super T> delegate) {
        super(-1);
        this.dispatcher = dispatcher;
        this.delegate = (Resumable<T>) delegate;
        this.state = Markers.undefined();
        // This is computed from the delegate's context, so the delegate must be assigned first;
        // resume later passes this value to ThreadContextState.update.
        this.context = ThreadContextState.countElements(this.getContext());
        this._reusableCancellableContinuation = null;
    }
    
    public final StackFrame callerFrame() {
        final Resumable<T> delegate = this.delegate;
        return (StackFrame)((delegate instanceof StackFrame) ? delegate : null);
    }
    
    public final boolean isReusable() {
        return this._reusableCancellableContinuation != null;
    }
    
    /**
     * Returns true when the slot held CLAIMED and now holds t, or already held a Throwable; any
     * other value, null included, is swapped for null and false is returned. A lost
     * compare-and-set rereads the slot and tries again.
     */
    public final boolean tryCancel(final Throwable t) {
        while (true) {
            final Object reusableCancellableContinuation = this._reusableCancellableContinuation;
            if (Intrinsics.areEqual(reusableCancellableContinuation, Markers.CLAIMED)) {
                if (ContinuationWrapper.UPDATER.compareAndSet(this, Markers.CLAIMED, t)) {
                    return true;
                }
                continue;
            }
            if (reusableCancellableContinuation instanceof Throwable) {
                return true;
            }
            if (ContinuationWrapper.UPDATER.compareAndSet(this, reusableCancellableContinuation, null)) {
                return false;
            }
        }
    }
    
    /**
     * Each value is handed out once: a second call before the next resume returns the undefined
     * marker.
     */
    public final Object takeState() {
        final Object state = this.state;
        DebugChecks.verify();
        this.state = Markers.undefined();
        return state;
    }
    
    public final Resumable<T> getDelegate() {
        return this;
    }
    
    public final void resume(final Object o) {
        final ExecutionContext context = this.delegate.getContext();
        final Object newState = ResultStates.toState(o, (UnaryFunction) null);
        // Both the dispatch and the queue paths store the state and set resumeMode to 0 before
        // handing this task on, so the task carries the resumed value with it.
        if (this.dispatcher.needsDispatch()) {
            this.state = newState;
            this.resumeMode = 0;
            this.dispatcher.dispatch(context, (Runnable)this);
            return;
        }
        DebugChecks.verify();
        final EventLoops loops = EventLoops.INSTANCE;
        final TaskLoop instance = EventLoops.current();
        if (instance.isActive()) {
            this.state = newState;
            this.resumeMode = 0;
            final ResumeTask<T> task = this;
            TaskQueue queue = instance.queue;
            if (queue == null) {
                queue = new TaskQueue<>();
                instance.queue = queue;
            }
            queue.add(task);
            return;
        }
        // Runs the delegate directly; the previous thread context is restored even if the delegate
        // throws, and the loop then runs queued tasks until runNext reports none. Any Throwable
        // goes to handleFailure, and exit always balances enter.
        instance.enter(true);
        try {
            final ContinuationWrapper<T> continuationWrapper = this;
            final ExecutionContext innerContext = continuationWrapper.delegate.getContext();
            final Object previous = ThreadContextState.update(innerContext, continuationWrapper.context);
            try {
                continuationWrapper.delegate.resume(o);
                final NoValue done = NoValue.INSTANCE;
            }
            finally {
                ThreadContextState.restore(innerContext, previous);
            }
            while (true) {
                if (instance.runNext()) {
                    continue;
                }
                break;
            }
        }
        catch (final Throwable t) {
            this.handleFailure(t, null);
        }
        finally {
            instance.exit();
        }
    }
    
    public final void onCancelled(final Object o, final Throwable t) {
        // Only CancelledResult states carry a handler to run; other values are ignored.
        if (o instanceof CancelledResult) {
            ((CancelledResult)o).onCancellation.apply(t);
        }
    }
    
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DispatchedContinuation[");
        sb.append(this.dispatcher);
        sb.append(", ");
        sb.append(DebugStrings.describe((Resumable<?>)this.delegate));
        sb.append(']');
        return sb.toString();
    }
    
    public final ExecutionContext getContext() {
        return this.delegate.getContext();
    }
    
    public final StackTraceElement stackTraceElement() {
        return null;
    }
}
