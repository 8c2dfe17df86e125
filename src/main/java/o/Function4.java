/*
 * Marker type for four-argument functions returning R; it adds no methods to kotlin.Function.
 */
package o;

public interface Function4<P1, P2, P3, P4, R>
        extends kotlin.Function<R> {
}
