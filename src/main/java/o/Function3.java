/*
 * Three-argument function type whose notify call returns R and may throw any Throwable, checked or
 * not.
 */
package o;

public interface Function3<P1, P2, P3, R>
        extends kotlin.Function<R> {
    R notify(P1 first, P2 second, P3 third) throws Throwable;
}
