package o;

import kotlin.jvm.internal.Intrinsics;

public final class CheckFailedException extends Exception {
    /**
     * The message reaches Exception through super before the Intrinsics check runs.
     */
    public CheckFailedException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "");
    }
}
