/*
 * Joins coroutine context elements into one comma-separated string. Each call takes the text built
 * so far and the next element, and returns the longer text. INSTANCE is the shared instance.
 */
package o;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContextElementJoiner extends Lambda implements Function2 {
    public static final ContextElementJoiner INSTANCE = new ContextElementJoiner();

    ContextElementJoiner() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        CoroutineContext.Element notify = (CoroutineContext.Element) obj2;
        Intrinsics.checkNotNullParameter(str, "");
        Intrinsics.checkNotNullParameter(notify, "");
        // An empty accumulator means no element has been added yet, so no separator is written: ""
        // and A give "A", then B gives "A, B".
        if (((CharSequence) str).length() == 0) {
            return notify.toString();
        }
        return new StringBuilder().append(str).append(", ").append(notify).toString();
    }
}
