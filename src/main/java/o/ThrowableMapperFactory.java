/*
 * Abstract factory that builds a Throwable-to-Throwable Mapper for a given exception class.
 */
package o;

public abstract class ThrowableMapperFactory {
    public abstract Mapper<Throwable, Throwable> create(Class<? extends Throwable> cls);
}
