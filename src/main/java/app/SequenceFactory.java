package app;

import java.util.Iterator;

public class SequenceFactory extends BaseSequenceFactory {
    /**
     * Every iterator() call returns the same iterator, so the wrapped sequence can be traversed
     * only once; later passes see it exhausted.
     */
    public static final <T> SequenceSource<T> wrap(final Iterator<? extends T> values) {
        NullChecks.checkNotNull(values, "");
        SequenceSource<T> source = new SequenceSource<T>() {
            @Override
            public final Iterator<T> iterator() {
                return (Iterator<T>) values;
            }
        };
        NullChecks.checkNotNull(source, "");
        return (SequenceSource) new SequenceWrapper(source);
    }
}
