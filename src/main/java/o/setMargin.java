package o;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks and helpers of the Kotlin-compiled library code, on the Kotlin runtime's Intrinsics.
 */
public final class setMargin {
    private setMargin() {
    }

    public static void cancel(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void cancelAll(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void INotificationSideChannel(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void INotificationSideChannelDefault(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean INotificationSideChannelDefault(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static String notify(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
