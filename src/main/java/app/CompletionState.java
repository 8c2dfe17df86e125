/*
 * Holds a failure cause with a handled flag that can be claimed once: markHandled moves it from 0
 * to 1 by compare-and-set, so among concurrent callers only one gets true.
 */
package app;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletionState {
    /**
     * The updater finds _handled by name and needs it to stay a volatile int, or class
     * initialization fails.
     */
    private static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_handled");
    public final Throwable cause;
    private volatile int _handled;

    public CompletionState(Throwable cause) {
        this(cause, false);
    }

    public CompletionState(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public final boolean isHandled() {
        return this._handled != 0;
    }

    public final boolean markHandled() {
        return HANDLED_UPDATER.compareAndSet(this, 0, 1);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
