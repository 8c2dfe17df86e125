/*
 * Compares two values by calling compareTo on the first with the second. Both arguments must be
 * Comparable, or the casts throw ClassCastException.
 */
package o;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sorts in natural order; reversed() returns ReverseNaturalOrder.INSTANCE.
 */
final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    private NaturalOrder() {
    }

    @Override
    public final int compare(Object first, Object second) {
        Comparable comparable = (Comparable) first;
        Comparable other = (Comparable) second;
        // Null arguments fail these checks before compareTo runs.
        Intrinsics.checkNotNull(comparable, "");
        Intrinsics.checkNotNull(other, "");
        return comparable.compareTo(other);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator) ReverseNaturalOrder.INSTANCE;
    }
}
