/*
 * Defines a context key tied to a base key, plus a converter function stored for callers. The
 * constructor collapses chains: if the base key is itself a BaseEntryKey, that key's own base is
 * kept, so nested keys all point at one root. matches compares by identity against this key or
 * that root.
 */
package app;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseEntryKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> converter;
    private final CoroutineContext.Key<?> baseKey;

    public BaseEntryKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> converter) {
        Intrinsics.checkNotNullParameter(baseKey, "");
        Intrinsics.checkNotNullParameter(converter, "");
        // Unchecked cast that widens the converter's parameter type.
        this.converter = (Function1<CoroutineContext.Element, E>) (Function1) converter;
        this.baseKey = baseKey instanceof BaseEntryKey ? ((BaseEntryKey) baseKey).baseKey : baseKey;
    }

    public final boolean matches(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "");
        return key == this || this.baseKey == key;
    }
}
