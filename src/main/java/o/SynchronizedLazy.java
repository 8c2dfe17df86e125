/*
 * Computes a value once, on the first value() call, by running the initializer while holding a
 * lock on the instance itself, then caches it in a volatile field and drops the initializer. The
 * UninitializedValue.VALUE marker tells "not yet computed" apart from a computed null. On
 * serialization the instance is swapped for a SerializedLazy holding the value, which forces
 * initialization.
 */
package o;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    private volatile Object value;
    private final Object lock;

    /**
     * Initializes a new instance of SynchronizedLazy using the specified initialization function initializer
     * and with thread safety provided by locking on the instance of SynchronizedLazy.
     */
    public SynchronizedLazy(Function0 initializer) {
        this(initializer, (byte) 0);
    }

    private SynchronizedLazy(Function0<? extends T> initializer, byte dummy) {
        Intrinsics.checkNotNull(initializer, "");
        this.initializer = initializer;
        this.value = UninitializedValue.VALUE;
        this.lock = this;
    }

    @Override
    public final T value() {
        // This lock-free fast path is sound because the volatile read sees a fully published
        // value.
        Object object = this.value;
        if (object != UninitializedValue.VALUE) {
            return (T) object;
        }
        Object result;
        synchronized (lock) {
            result = this.value;
            // Re-checked under the lock because another thread may have set the value between the
            // first read and taking the lock.
            if (result == UninitializedValue.VALUE) {
                Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                result = initializer.invoke();
                this.value = result;
                // Cleared so the initializer and whatever it captures can be collected; this
                // happens only after value is set, so the null check above never sees it cleared.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    private final boolean isInitialized() {
        return this.value != UninitializedValue.VALUE;
    }

    @Override
    public final String toString() {
        // Checking isInitialized first keeps toString from running the initializer.
        return this.isInitialized() ? String.valueOf(this.value()) : "Lazy value not initialized yet.";
    }

    private final Object writeReplace() {
        return new SerializedLazy<>(this.value());
    }
}
