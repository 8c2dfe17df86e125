/*
 * Wraps a Throwable handler so that it runs only for the first cancellation signal. invoke and
 * onCancelling share one compare-and-set of _invoked from 0 to 1, so whichever call wins, even
 * across threads, runs the handler, and later calls do nothing.
 */
package app;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** Calls the handler at most once, guarded by the _invoked flag. */
final class InvokeOnceOnCancel extends CancellingNode {
    /**
     * The updater finds the field by the name "_invoked" and needs it to be a volatile int, so
     * renaming the field makes class initialization fail.
     */
    private static final AtomicIntegerFieldUpdater INVOKED = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceOnCancel.class, "_invoked");
    private final UnaryFunction<Throwable, UnitValue> handler;
    private volatile int _invoked;

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (INVOKED.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
        return UnitValue.INSTANCE;
    }

    public InvokeOnceOnCancel(UnaryFunction<? super Throwable, UnitValue> handler) {
        this.handler = (UnaryFunction<Throwable, UnitValue>) handler;
        this._invoked = 0;
    }

    @Override
    public final void onCancelling(Throwable th) {
        if (INVOKED.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
