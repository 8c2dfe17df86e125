/*
 * Closed int range: 3..5 contains 3, 4 and 5. With first above last, it contains nothing.
 */
package o;

/** A closed range of ints. */
public final class IntegerRange {
    private final int first;
    private final int last;

    public IntegerRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
