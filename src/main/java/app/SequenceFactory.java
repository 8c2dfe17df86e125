package app;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;

public class SequenceFactory extends BaseSequenceFactory {
    /**
     * Every iterator() call of the inner sequence returns the same iterator; the wrapper lets the
     * sequence be traversed only once, a second iterator() call throws IllegalStateException.
     */
    public static final <T> Sequence<T> wrap(final Iterator<? extends T> values) {
        Intrinsics.checkNotNull(values, "");
        Sequence<T> source = new Sequence<T>() {
            @Override
            public final Iterator<T> iterator() {
                return (Iterator<T>) values;
            }
        };
        Intrinsics.checkNotNull(source, "");
        return (Sequence) new ConstrainedOnceSequence(source);
    }
}
