/*
 * Configures each tab created by a TabLayoutMediator by handing the tutorial activity, the tab and
 * its position on to TutorialMainActivity.dispatch. onConfigureTab packs its arguments into an
 * array and passes them through dispatch to configureTab, which unpacks them, advances two static
 * counters shared by all instances, and forwards the call. Any exception raised on the way,
 * including failures of the reflective lookup, is rethrown unchecked to the mediator.
 */
package o;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralvelor.taginfo.activities.TutorialMainActivity;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    // Counters that only steer the flattened control flow.
    private static int flowCounter = 1;
    private static int flowIndex;

    private TutorialMainActivity activity;

    public TabConfigurator(TutorialMainActivity tutorialMainActivity) {
        this.activity = tutorialMainActivity;
    }

    /**
     * The key arguments and extra are ignored; args must hold this configurator, the tab and its
     * position, in that order.
     */
    public static Object dispatch(Object[] args, int key, int keyComplement, int extra) {
        return configureTab(args);
    }

    private static Object configureTab(Object[] args) {
        try {
            TabConfigurator configurator = (TabConfigurator) args[0];
            TabLayout.Tab tab = (TabLayout.Tab) args[1];
            // The position arrives boxed, so it is read through Number.
            int intValue = ((Number) args[2]).intValue();
            int zero = 2 % 2;
            int counter = flowCounter;
            // Derives the next counter value from flowCounter, and its parity below chooses the
            // branch that runs.
            int mixed = counter & ~0x23 | ~counter & 0x23;
            int carry = -(-((counter & 0x23) << 1));
            int next = ((mixed | carry) << 1) - (carry ^ mixed);
            flowIndex = next % 128;
            int parity = next % 2;
            TutorialMainActivity activity = configurator.activity;
            if (parity != 0) {
                TutorialMainActivity.dispatch(new Object[]{activity, tab,
                        Integer.valueOf(intValue)}, -417518975, 417518975,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().length() + 2122502218);
                ((Object) null).hashCode();
                throw null;
            }
            // The last argument adds the length of the running application's package name, which
            // is read through reflection on ActivityThread.currentApplication.
            TutorialMainActivity.dispatch(new Object[]{activity, tab, Integer.valueOf(intValue)},
                    -417518975, 417518975,
                    ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, null)).getApplicationContext().getPackageName().length() + 2122502218);
            int index = flowIndex;
            // Sets flowCounter from flowIndex for the next call; both counters are static, so
            // every instance shares them.
            int step = (index ^ 1) + ((index & 1) << 1);
            flowCounter = step % 128;
            int nextParity = step % 2;
            return null;
        } catch (Throwable thrown) {
            // Reflection and cast failures leave here unchanged, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // The position is passed twice, inside args and as the extra argument, which dispatch
        // ignores.
        dispatch(new Object[]{this, tab, Integer.valueOf(i)}, -1975754979, 1975754979, i);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
