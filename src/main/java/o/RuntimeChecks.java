package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks and helpers of the Kotlin-compiled code, on the Kotlin runtime's Intrinsics.
 */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
