/*
 * Models a closed integer range with step 1 on top of the Kotlin progression. Any range whose
 * first bound exceeds its last counts as empty. The static cancel() hands out one shared empty
 * instance, 1..0. Equality and hashing treat all empty ranges alike, and cancel(int) tests
 * membership.
 */
package o;

public final class IntRange extends kotlin.ranges.IntProgression {
    public static final INotificationSideChannel notify = new INotificationSideChannel((byte) 0);
    private static final IntRange INotificationSideChannelStubProxy = new IntRange(1, 0);

    public static final IntRange cancel() {
        return INotificationSideChannelStubProxy;
    }

    public IntRange(int i, int i2) {
        super(i, i2, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, so 5..2 equals 1..0.
            return INotificationSideChannel() && ((IntRange) obj).INotificationSideChannel() || (getFirst() == ((IntRange) obj).getFirst() && getLast() == ((IntRange) obj).getLast());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, which keeps hashing consistent with equals; 2..3 hashes
        // to 2*31+3 = 65.
        return INotificationSideChannel() ? -1 : (getFirst() * 31) + getLast();
    }

    @Override
    public final String toString() {
        return getFirst() + ".." + getLast();
    }

    public final boolean cancel(int i) {
        return getFirst() <= i && i <= getLast();
    }

    public final boolean INotificationSideChannel() {
        return getFirst() > getLast();
    }

    public static final class INotificationSideChannel {
        private INotificationSideChannel() {
        }

        public INotificationSideChannel(byte b) {
            this();
        }
    }
}
