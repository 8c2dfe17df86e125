/*
 * Singleton comparator that orders Comparable values in descending natural order by swapping the
 * arguments.
 */
package o;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    private ReverseNaturalOrder() {
    }

    @Override
    public final int compare(Object first, Object second) {
        Comparable comparable = (Comparable) first;
        Comparable other = (Comparable) second;
        Intrinsics.checkNotNull(comparable, "");
        Intrinsics.checkNotNull(other, "");
        // compare(1, 2) evaluates 2.compareTo(1), a positive result, so larger values sort first;
        // null arguments fail the checks above.
        return other.compareTo(comparable);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator) NaturalOrder.INSTANCE;
    }
}
