package o;

public interface getOrderedChildIndex {
    void cancel(Object obj);

    /**
     * Takes a continuation whose type argument is Unit or a supertype of it.
     */
    Object cancelAll(kotlin.coroutines.Continuation<? super kotlin.Unit> layer);
}
