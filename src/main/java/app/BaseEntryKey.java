package app;

public abstract class BaseEntryKey<B extends ExecutionContext.Entry, E extends B> implements ExecutionContext.EntryKey<E> {
    public final UnaryOperation<ExecutionContext.Entry, E> converter;
    private final ExecutionContext.EntryKey<?> baseKey;

    public BaseEntryKey(ExecutionContext.EntryKey<B> baseKey, UnaryOperation<? super ExecutionContext.Entry, ? extends E> converter) {
        Checks.checkParameter(baseKey, "");
        Checks.checkParameter(converter, "");
        this.converter = (UnaryOperation<ExecutionContext.Entry, E>) (UnaryOperation) converter;
        // The base key is flattened to the root, so keys derived from derived keys still match the
        // same base.
        this.baseKey = baseKey instanceof BaseEntryKey ? ((BaseEntryKey) baseKey).baseKey : baseKey;
    }

    /**
     * True only for this key itself or its root base key.
     */
    public final boolean matches(ExecutionContext.EntryKey<?> key) {
        Checks.checkParameter(key, "");
        return key == this || this.baseKey == key;
    }
}
