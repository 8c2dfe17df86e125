/*
 * Adapts a LayoutState to Preference.INotificationSideChannel: cancelAll packs this wrapper into
 * an array and sends it through dispatch to check, which answers with the layout's isReady result;
 * dispatch ignores its key, offset and seed.
 */
package o;

import androidx.preference.Preference;

public final class NullLayoutWrapper implements Preference.INotificationSideChannel {
    private static int counter = 1;
    private static int savedCounter;

    private LayoutState layout;

    public static Object dispatch(Object[] args, int key, int keyOffset, int seed) {
        return check(args);
    }

    private static Object check(Object[] args) {
        NullLayoutWrapper wrapper = (NullLayoutWrapper) args[0];
        // counter starts at 1 and is never assigned in this class, so step is 32, which is even,
        // and the isReady value is returned.
        int step = counter + 31;
        savedCounter = step % 128;
        LayoutState layout = wrapper.layout;
        if (step % 2 != 0) {
            layout.isReady();
            throw new NullPointerException();
        }
        return layout.isReady();
    }

    @Override
    public final boolean cancelAll() {
        return (Boolean) dispatch(new Object[]{this}, -1446219027, 1446219027, System.identityHashCode(this));
    }

    public NullLayoutWrapper(LayoutState layout) {
        super();
        this.layout = layout;
    }
}
