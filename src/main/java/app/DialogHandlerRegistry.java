/*
 * Holds DialogHandler entries in an insertion-ordered set; isRegistered checks membership under
 * the instance lock, and a null argument throws rather than returning false.
 */
package app;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DialogHandlerRegistry {
    final Set<DialogHandler> dialogs = new LinkedHashSet();

    public final boolean isRegistered(DialogHandler onDialogHandler) {
        boolean contains;
        synchronized (this) {
            Intrinsics.checkNotNull(onDialogHandler, "");
            contains = this.dialogs.contains(onDialogHandler);
        }
        return contains;
    }
}
