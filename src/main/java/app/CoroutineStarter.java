/*
 * Launches a block as a task and returns the task as its handle. The scope's context is merged
 * with the given context, tagged with a fresh id in debug mode, and given the default dispatcher
 * when it has no interceptor. The mode then picks the task class and how the block starts.
 */
package app;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineStarter {
    public static final TaskHandle start(TaskScope scope, TaskContext context, StartMode mode,
            TaskBlock<? super TaskScope, ? super TaskContinuation<? super VoidValue>, ? extends Object> block) {
        TaskContext combined = ContextUtils.combine(scope.getContext(), context, true);
        TaskContext newContext;
        if (DebugFlags.isDebug()) {
            // The shared counter is incremented before its value is read, so each debug launch
            // gets a new id.
            newContext = combined.plus((TaskContext) new TaskId(DebugFlags.getIdCounter().incrementAndGet()));
        } else {
            newContext = combined;
        }
        // The check uses the combined context, so the debug id does not count here. A context that
        // already is the default dispatcher, or already has an interceptor, is left as is.
        if (combined != TaskDispatchers.getDefault()
                && combined.get((TaskContext.ElementKey) TaskInterceptor.KEY) == null) {
            newContext = newContext.plus((TaskContext) TaskDispatchers.getDefault());
        }
        StandaloneTask task;
        if (mode.isLazy()) {
            task = (StandaloneTask) new LazyTask(newContext, block);
        } else {
            task = new StandaloneTask(newContext, true);
        }
        // The task itself serves as the block's continuation, so the block's result is delivered
        // back to the task.
        TaskContinuation continuation = (TaskContinuation) task;
        switch (mode) {
            case DEFAULT: {
                CancellableStart.startCancellable(block, task, continuation);
                break;
            }
            case ATOMIC: {
                Intrinsics.checkNotNull(block, "");
                Intrinsics.checkNotNull(continuation, "");
                TaskContinuation intercepted = TaskIntrinsics.intercepted(TaskIntrinsics.create(block, task,
                        continuation));
                Outcome.Factory factory = Outcome.FACTORY;
                intercepted.resume(Outcome.wrap(VoidValue.INSTANCE));
                break;
            }
            case UNDISPATCHED: {
                Intrinsics.checkNotNull(continuation, "");
                Object result;
                try {
                    TaskContext taskContext = continuation.getContext();
                    // UNDISPATCHED runs the block on the calling thread with the task's context
                    // installed, and the finally block restores the previous state even when the
                    // block throws.
                    Object oldState = ThreadContexts.update(taskContext, null);
                    try {
                        result = ((TaskBlock) FunctionCasts.beforeCastToArity(block, 2))
                                .invoke(task, continuation);
                    }
                    finally {
                        ThreadContexts.restore(taskContext, oldState);
                    }
                }
                catch (Throwable exception) {
                    Outcome.Factory factory = Outcome.FACTORY;
                    Intrinsics.checkNotNull((Object) exception, "");
                    // A throw from the block does not reach the caller; instead it resumes the
                    // task with a Failed outcome.
                    continuation.resume(Outcome.wrap(new Outcome.Failed(exception)));
                    break;
                }
                // When the block suspended, nothing is resumed here; any other value resumes the
                // task at once.
                if (result != SuspendMarker.COROUTINE_SUSPENDED) {
                    Outcome.Factory factory = Outcome.FACTORY;
                    continuation.resume(Outcome.wrap(result));
                }
                break;
            }
            case LAZY: {
                // Nothing starts here; the LazyTask created above holds the block.
                break;
            }
            default: {
                throw new MissingBranchException();
            }
        }
        return (TaskHandle) task;
    }
}
