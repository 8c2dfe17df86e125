package o;

public interface getOrderedChildIndex {
    void cancel(Object obj);

    /**
     * Takes a Layer whose type argument is resize or a supertype of it.
     */
    Object cancelAll(Layer<? super resize> layer);
}
