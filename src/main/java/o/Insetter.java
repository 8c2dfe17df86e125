package o;

public interface Insetter<T> {
    /**
     * Values go to any collector that accepts T or a supertype.
     */
    Object collect(ValueCollector<? super T> collector, Resumable<? super NoValue> continuation) throws Throwable;
}
