package o;

/**
 * The one null check of the Kotlin-compiled code that Kotlin's Intrinsics has no method for: it
 * throws IllegalArgumentException with the given message.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
