/*
 * Source interface whose single collect method feeds a FlowCollector under a Continuation.
 */
package o;

public interface Insetter<T> {
    Object collect(kotlinx.coroutines.flow.FlowCollector<? super T> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) throws Throwable;
}
