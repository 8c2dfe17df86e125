/*
 * A coroutine context element holding a mutable active flag, registered under one shared key, so a
 * context holds at most one of these.
 */
package app;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ResultHolder extends AbstractCoroutineContextElement {

    public static final DefaultKey KEY = new DefaultKey();
    public boolean active;

    public ResultHolder() {
        super((CoroutineContext.Key)KEY);
    }

    public static final class DefaultKey
    implements CoroutineContext.Key<ResultHolder> {

        private DefaultKey() {
        }
    }
}
