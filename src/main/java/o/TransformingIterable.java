/*
 * Lazily yields a chain of values: the first comes from the source function, each later one from
 * the transform applied to the one before, and the chain ends at the first null. Both functions
 * sit on the sequence and are shared by every iterator it hands out, while each iterator keeps its
 * own state and current value.
 */
package o;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingIterable<T> implements Sequence<T> {
    final Function0<T> source;

    final Function1<T, T> transform;

    public TransformingIterable(Function0<? extends T> source, Function1<? super T, ? extends T> transform) {
        Intrinsics.checkNotNullParameter(source, "");
        Intrinsics.checkNotNullParameter(transform, "");
        this.source = (Function0<T>)source;
        this.transform = (Function1<T, T>)transform;
    }

    @Override
    public final Iterator<T> iterator() {
        /**
         * <p>Iterator that takes its first element from the seed function and every following element
         * from the transforming function applied to the previous element. Iteration ends at the first
         * null value.
         */

        final class TransformingIterator implements Iterator<T>, KMappedMarker {
         private TransformingIterable<T> owner;

         // -2: not started, -1: element handed out, 0: exhausted, 1: element ready
         private int state;

         private T current;

         @Override
         public final void remove() {
             throw  new UnsupportedOperationException("Operation is not supported for read-only collection");
         }

         TransformingIterator(TransformingIterable<T> owner) {
             this.owner = owner;
             this.state = -2;
         }

        private final void advance() {
            Object next;
            // The seed is asked for only once per iterator, on the first pull.
            if (this.state == -2) {
                next = this.owner.source.invoke();
            } else {
                Function1<T, T> transform = this.owner.transform;
                T previous = this.current;
                // Reaching here means the state is -1, which only follows handing out a non-null
                // value, so this check holds.
                Intrinsics.checkNotNull(previous);
                next = transform.invoke(previous);
            }
            this.current = (T) next;
            // With a seed of 1 and a transform giving x+1 below 3 and null otherwise, the iterator
            // yields 1, 2, 3 and then stops. State 0 sticks, because advance runs only while the
            // state is negative.
            this.state = next == null ? 0 : 1;
        }
            
         @Override
         public final T next() {
             if (this.state < 0) {
                 this.advance();
             }
             if (this.state == 0) {
                 throw new NoSuchElementException();
             }
             T result = this.current;
             Intrinsics.checkNotNull(result, "");
             // Marking the value as taken makes the next pull compute the following one, so
             // calling hasNext twice in a row does not skip a value.
             this.state = -1;
             return result;
         }
            
         @Override
         public final boolean hasNext() {
             if (this.state < 0) {
                 this.advance();
             }
             return this.state == 1;
         }
         
}
        // Every call starts over and invokes the source again.
        return new TransformingIterator(this);
        }
    }
