/*
 * Coroutine context element that can derive a value from a context and consume one.
 */
package o;

import kotlin.coroutines.CoroutineContext;

public interface ResultHandler<S>
        extends CoroutineContext.Element {
    public S convert(CoroutineContext context);

    public void consume(S value);
}
