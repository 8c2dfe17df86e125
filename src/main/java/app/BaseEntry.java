/*
 * Implements a context made of one entry identified by a single key, so lookup, removal and
 * folding treat the entry as a context that holds only itself. The key is fixed at construction
 * and compared with Intrinsics.areEqual. find and without test the given key against it.
 * accumulate applies the operation exactly once, and combine folds another context onto this entry
 * unless that context is the empty one.
 */
package app;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEntry implements ExecutionContext.Entry {
    private final ExecutionContext.EntryKey<?> key;

    public BaseEntry(ExecutionContext.EntryKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "");
        this.key = key;
    }

    @Override
    public ExecutionContext without(ExecutionContext.EntryKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "");
        // A matching key yields the empty context; any other key leaves this entry unchanged.
        return (ExecutionContext) (Intrinsics.areEqual(entryKey(), key) ? EmptyExecutionContext.INSTANCE : this);
    }

    @Override
    public final ExecutionContext combine(ExecutionContext context) {
        Intrinsics.checkNotNullParameter(context, "");
        ExecutionContext self = (ExecutionContext) this;
        Intrinsics.checkNotNullParameter(context, "");
        // Combining with the empty context returns this entry as is. Otherwise the other context
        // is folded starting from this entry.
        return context != EmptyExecutionContext.INSTANCE
                ? (ExecutionContext) context.accumulate(self, (BinaryOperation) ExecutionContext$combine$1.INSTANCE) : self;
    }

    @Override
    public final <R> R accumulate(R initial, BinaryOperation<? super R, ? super ExecutionContext.Entry, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "");
        return operation.apply(initial, this);
    }

    @Override
    public <E extends ExecutionContext.Entry> E find(ExecutionContext.EntryKey<E> key) {
        Intrinsics.checkNotNullParameter(key, "");
        // Returns this entry cast to the caller's type on a key match, else null.
        if (Intrinsics.areEqual(entryKey(), key)) {
            Intrinsics.checkNotNull(this, "");
            return (E) this;
        }
        return null;
    }

    @Override
    public final ExecutionContext.EntryKey<?> entryKey() {
        return this.key;
    }
}
