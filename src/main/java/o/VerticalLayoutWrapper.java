/*
 * Adapts a LayoutState to Preference.INotificationSideChannel: cancelAll routes this wrapper
 * through dispatch to check, which returns the layout's isActive result; dispatch ignores its key,
 * offset and seed.
 */
package o;

import androidx.preference.Preference;

public final class VerticalLayoutWrapper implements Preference.INotificationSideChannel {
    private static int counter = 1;
    private static int savedCounter;

    private LayoutState layout;

    public static Object dispatch(Object[] args, int key, int keyOffset, int seed) {
        return check(args);
    }

    private static Object check(Object[] arg) {
        VerticalLayoutWrapper wrapper = (VerticalLayoutWrapper) arg[0];
        counter = (savedCounter + 69) % 128;
        boolean result = wrapper.layout.isActive();
        // savedCounter is never assigned in this class and stays 0, so step is 49, which is odd,
        // and the isActive value is returned.
        int step = savedCounter + 49;
        counter = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    @Override
    public final boolean cancelAll() {
        return (Boolean) dispatch(new Object[]{this}, -394472847, 394472847, System.identityHashCode(this));
    }

    public VerticalLayoutWrapper(LayoutState layout) {
        super();
        this.layout = layout;
    }
}
