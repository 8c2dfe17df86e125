/*
 * Receive side of a channel built on a linked queue that holds waiting senders and receivers.
 * pollInternal takes an element straight from the first waiting sender. When no element is
 * available, the iterator's hasNext suspends by enqueueing a HasNextResume node through
 * selectReceive, and a later send or close resumes that node. The iterator caches what hasNext
 * found, and next returns and clears it, so hasNext must come before each next. Cancelling a
 * suspended hasNext removes its node from the queue, and an onUndeliveredElement handler, when
 * set, goes along with each resume that carries an element.
 */
package o;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReceiveChannelBase<E> extends SendChannelBase<E> implements Channel<E> {
    /**
     * Returns the result of selectReceive: true when the receive node was added to the queue.
     */
    public static final boolean tryHasNext(ReceiveChannelBase receiveChannelBase, PendingReceive receive) {
        return receiveChannelBase.trySelect(receive);
    }

    /**
     * EnqueueReceiveCondition checks this before a receive is appended, and a non-empty buffer
     * stops the append.
     */
    protected abstract boolean isBufferEmpty();

    public ReceiveChannelBase(UnaryFunction<? super E, UnitValue> onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    // Takes the element of the first waiting sender, or POLL_FAILED when none is waiting.
    protected Object pollInternal() {
        PendingSend send;
        // Senders whose tryResumeSend returns null are passed over, and the loop takes the next
        // one until one resumes or the queue has no sender left.
        do {
            send = takeFirstSend();
            if (send == null) {
                return ChannelSymbols.POLL_FAILED;
            }
        } while (send.tryResumeSend() == null);
        DebugFlags.assertionsEnabled();
        // Completes the chosen sender's resume, then returns the element it carried.
        send.completeResumeSend();
        return send.pollResult();
    }

    // Appends the receive to the queue unless a sender is already waiting at its tail.
    protected boolean selectReceive(PendingReceive<? super E> receive) {
        int result;
        final LinkedNode queue = (LinkedNode) getQueue();
        final LinkedNode node = (LinkedNode) receive;
        LinkedNode.CondAddOp condition = new EnqueueReceiveCondition(node, this);
        do {
            // The tail is the node before the queue head; when prevOrNull gives null, the raw
            // _prev link is unwrapped instead.
            LinkedNode prev = queue.prevOrNull();
            if (prev == null) {
                prev = LinkedNode.unwrap((LinkedNode) queue._prev);
            }
            // A sender at the tail means an element is waiting, so the receive is not enqueued and
            // the caller polls instead.
            if (!(prev instanceof PendingSend)) {
                // A result of 1 means the node was added; 2 ends the attempt with false; any other
                // result rereads the tail and tries again.
                result = prev.tryCondAddNext(node, queue, condition);
                if (result == 1) {
                    return true;
                }
            } else {
                return false;
            }
        } while (result != 2);
        return false;
    }

    private final boolean trySelect(PendingReceive<? super E> receive) {
        return selectReceive(receive);
    }

    @Override
    public final ElementIterator<E> iterator() {
        // Each call returns a new iterator with its own cached result.
        return new HasNextIterator(this);
    }

    @Override
    protected final PendingReceiveOrClosed<E> takeFirstReceive() {
        return super.takeFirstReceive();
    }

    static final class HasNextIterator<E> implements ElementIterator<E> {
        public final ReceiveChannelBase<E> channel;
        /**
         * POLL_FAILED when nothing is cached; otherwise the element or the ClosedToken found by
         * the last hasNext.
         */
        Object result;

        public HasNextIterator(ReceiveChannelBase<E> receiveChannelBase) {
            this.channel = receiveChannelBase;
            this.result = ChannelSymbols.POLL_FAILED;
        }

        @Override
        public final Object hasNext(Resumable<? super Boolean> continuation) throws Throwable {
            Object pollInternal;
            // A result cached by an earlier hasNext is reported again without polling, so repeated
            // hasNext calls do not consume more elements.
            if (this.result != ChannelSymbols.POLL_FAILED) {
                return isOpenResult(this.result);
            }
            this.result = this.channel.pollInternal();
            if (this.result != ChannelSymbols.POLL_FAILED) {
                return isOpenResult(this.result);
            }
            // Nothing buffered: suspend until a sender or close resumes us.
            CancellableResumableImpl impl = ResumableFactory.getOrCreate(Interception.intercepted(continuation));
            CancellableResumable cont = (CancellableResumable) impl;
            HasNextResume hasNextResume = new HasNextResume(this, cont);
            while (true) {
                // When the node is enqueued, cancellation is set to remove it and the coroutine
                // waits for HasNextResume; when it is not, a sender is waiting and the loop polls
                // again.
                if (ReceiveChannelBase.tryHasNext(this.channel, hasNextResume)) {
                    ReceiveChannelBase.suspendHasNext(this.channel, cont, hasNextResume);
                    break;
                }
                pollInternal = this.channel.pollInternal();
                this.result = pollInternal;
                // A normal close resumes with false. A close with a cause resumes with that cause
                // as a failure, so the hasNext caller gets the exception.
                if (pollInternal instanceof ClosedToken) {
                    Throwable th = ((ClosedToken) pollInternal).closeCause;
                    Resumable resumable = (Resumable) cont;
                    Outcome.Companion companion = Outcome.COMPANION;
                    resumable.resumeWith(Outcome.of(th == null ? (Object) false : ResultKt.createFailure(th)));
                    break;
                } else if (pollInternal != ChannelSymbols.POLL_FAILED) {
                    Boolean bool = true;
                    UnaryFunction handler = null;
                    UnaryFunction<E, UnitValue> onUndelivered = this.channel.onUndeliveredElement;
                    if (onUndelivered != null) {
                        ExecutionContext context = cont.getContext();
                        handler = new UndeliveredElementHandler(onUndelivered, pollInternal, context);
                    }
                    cont.resume(bool, handler);
                    break;
                }
            }
            // getResult gives COROUTINE_SUSPENDED while the coroutine is still waiting, or the
            // value already passed to resume when the loop finished before suspending.
            pollInternal = impl.getResult();
            if (pollInternal == SuspendIntrinsics.COROUTINE_SUSPENDED) {
                Intrinsics.checkNotNull(continuation, "");
            }
            return pollInternal;
        }

        /**
         * True for any element, false for a close token; a close with a cause throws the cause.
         */
        private static boolean isOpenResult(Object obj) throws Throwable {
            if (!(obj instanceof ClosedToken)) {
                return true;
            }
            Throwable th = ((ClosedToken) obj).closeCause;
            if (th != null) {
                throw StackTraces.recover(th);
            }
            return false;
        }

        @Override
        public final E next() throws Throwable {
            Object obj = this.result;
            if (!(obj instanceof ClosedToken)) {
                if (obj == ChannelSymbols.POLL_FAILED) {
                    throw new IllegalStateException("'hasNext' should be called prior to 'next' invocation");
                }
                // Clearing the cache makes the next hasNext poll for a fresh element.
                this.result = ChannelSymbols.POLL_FAILED;
                return (E) obj;
            }
            Throwable th = ((ClosedToken) obj).closeCause;
            // A close without a cause surfaces here as a ChannelClosedException.
            throw StackTraces.recover(th != null ? th : (Throwable) new ChannelClosedException("Channel was closed"));
        }
    }

    /**
     * Cancellation handler that unlinks the suspended receive node from the queue so that senders
     * no longer find it.
     */
    final class RemoveOnCancel extends CancelHandler {
        private ReceiveChannelBase<E> channel;
        private final PendingReceive<?> end;

        public RemoveOnCancel(PendingReceive<?> receive) {
            super();
            this.channel = ReceiveChannelBase.this;
            this.end = receive;
        }

        /**
         * Both entry points perform the same removal and ignore the throwable.
         */
        @Override
        public final Object invoke(Object obj) {
            Throwable th = (Throwable) obj;
            this.end.remove();
            return UnitValue.INSTANCE;
        }

        @Override
        public final void onCancel(Throwable th) {
            this.end.remove();
        }

        @Override
        public final String toString() {
            return "RemoveReceiveOnCancel[" + this.end + ']';
        }
    }

    /**
     * Attaches a RemoveOnCancel for the enqueued receive to the continuation.
     */
    public static final void suspendHasNext(ReceiveChannelBase receiveChannelBase, CancellableResumable cont, PendingReceive receive) {
        cont.invokeOnCancellation((UnaryFunction) receiveChannelBase.new RemoveOnCancel(receive));
    }

    /**
     * Queue node for a suspended hasNext: a sender resumes it in two steps, tryResumeReceive and
     * then completeResumeReceive, and a close resumes it through resumeReceiveClosed.
     */
    static final class HasNextResume<E> extends PendingReceive<E> {
        private HasNextIterator<E> iterator;
        private CancellableResumable<Boolean> continuation;

        public HasNextResume(HasNextIterator<E> hasNextIterator, CancellableResumable<? super Boolean> cont) {
            this.iterator = hasNextIterator;
            this.continuation = (CancellableResumable<Boolean>) cont;
        }

        @Override
        public final MarkerSymbol tryResumeReceive(E e) {
            UnaryFunction handler = null;
            Boolean bool = true;
            UnaryFunction<E, UnitValue> onUndelivered = this.iterator.channel.onUndeliveredElement;
            if (onUndelivered != null) {
                ExecutionContext context = this.continuation.getContext();
                handler = new UndeliveredElementHandler(onUndelivered, e, context);
            }
            // A null token means the continuation could not be resumed, and null is passed back to
            // the sender.
            if (this.continuation.tryResumeWithHandler(bool, handler) == null) {
                return null;
            }
            DebugFlags.assertionsEnabled();
            return ResumeTokens.RESUME_TOKEN;
        }

        @Override
        public final void completeResumeReceive(E e) {
            // The element is stored before the resume completes, so next can return it once
            // hasNext yields true.
            this.iterator.result = e;
            MarkerSymbol token = ResumeTokens.RESUME_TOKEN;
            this.continuation.completeResume();
        }

        @Override
        public final void resumeReceiveClosed(ClosedToken<?> closed) {
            Throwable th = closed.closeCause;
            // A close with a cause resumes with that cause; the close token is stored only if this resume won.
            if ((th == null ? this.continuation.tryResume(Boolean.FALSE) : this.continuation.tryResumeWithException(th)) != null) {
                this.iterator.result = closed;
                this.continuation.completeResume();
            }
        }

        @Override
        public final String toString() {
            return Intrinsics.stringPlus("ReceiveHasNext@", (Object) DebugStrings.hexAddress(this));
        }
    }
}
