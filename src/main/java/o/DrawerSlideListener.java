/*
 * Forwards navigation-drawer slide, open and close events to the superclass toggle and to a
 * NavigationFragment. Each public override packs itself, the view and any offset into an Object
 * array and calls the static dispatch with three integers. dispatch turns those integers into a
 * selector and picks one of three static handlers. Each handler casts the array back, calls a
 * private superOn* helper first, then passes a true or false value to NavigationFragment.dispatch
 * under one fixed key triple. lastSlideOffset is per-instance state carried between slide events,
 * while the two static counters are shared by every instance.
 */
package o;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

/**
 * Drawer callbacks for a NavigationFragment. Each override routes through dispatch and then
 * back to the superclass through the superOn* helpers.
 */
final class DrawerSlideListener extends ActionBarDrawerToggle {
    /**
     * Static state read and rewritten by every handler of every instance, reduced modulo 128 on
     * each write.
     */
    private static int shadowCounter = 0;
    private static int counter = 1;
    /**
     * Offset seen by the previous onDrawerSlide, starting at 0; it is compared with the new offset
     * to tell opening motion from closing motion, then overwritten.
     */
    private float lastSlideOffset = 0.0f;
    /**
     * Fragment that the handlers notify; they check isAdded before reaching its activity.
     */
    private NavigationFragment fragment;

    DrawerSlideListener(NavigationFragment fragment, Activity activity, DrawerLayout drawerLayout) {
        // Registers the drawer_open and drawer_close string resources as the toggle's open and
        // close descriptions.
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.fragment = fragment;
    }

    // Picks the drawer callback to run from the three key arguments.
    public static Object dispatch(Object[] args, int code, int mask, int salt) {
        int notMask = ~mask;
        int codeOrSalt = code | salt;
        // The selector is a weighted sum of code, mask and bitwise mixes of all three arguments;
        // args itself is passed on unchanged.
        int selector = code * -1335 + mask * -667 + (~codeOrSalt | notMask) * -668 + (code | ~(salt | notMask)) * 1336
                + (codeOrSalt | notMask) * 668;
        // Selector 1 runs the opened handler, 2 the closed handler, and any other value the slide
        // handler, which reads args[2], so an unmatched key with a two-element array fails there.
        return selector != 1 ? selector != 2 ? onDrawerSlideImpl(args) : onDrawerClosedImpl(args) : onDrawerOpenedImpl(args);
    }

    /**
     * Expects args[0] to be the listener and args[1] the view; both branches below do the same
     * work, superclass close handling and then false passed to the fragment.
     */
    private static Object onDrawerClosedImpl(Object[] args) {
        Boolean open = false;
        DrawerSlideListener listener = (DrawerSlideListener) args[0];
        View view = (View) args[1];
        int zero = 2 % 2;
        int current = counter;
        int shared = current & 0x4b;
        int next = shared + (current ^ 0x4b | shared);
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            listener.superOnDrawerClosed(view);
            NavigationFragment.dispatch(new Object[]{listener.fragment, open}, -1567934271, 1567934284,
                    (int) System.currentTimeMillis());
        } else {
            listener.superOnDrawerClosed(view);
            NavigationFragment.dispatch(new Object[]{listener.fragment, open}, -1567934271, 1567934284,
                    (int) System.currentTimeMillis());
        }
        // A detached fragment has no activity to refresh, so the handler returns before
        // invalidateOptionsMenu.
        if (!listener.fragment.isAdded()) {
            int shadow = shadowCounter;
            int mixed = ((shadow ^ 0x61 | shadow & 0x61) << 1) - (~shadow & 0x61 | shadow & ~0x61);
            counter = mixed % 128;
            int parity = mixed % 2;
            return null;
        }
        // Makes the host activity rebuild its options menu now that the drawer is closed.
        listener.fragment.getActivity().invalidateOptionsMenu();
        int latest = counter;
        int both = latest & 0x65;
        int mixed = ((latest | 0x65) & ~both) + (both << 1);
        shadowCounter = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Same argument layout as the closed handler; here superclass open handling runs first, then
     * true is passed to the fragment.
     */
    private static Object onDrawerOpenedImpl(Object[] args) {
        DrawerSlideListener listener = (DrawerSlideListener) args[0];
        View view = (View) args[1];
        int zero = 2 % 2;
        int current = counter;
        int doubled = (current ^ 0x31 | current & 0x31) << 1;
        int negated = -(~current & 0x31 | current & ~0x31);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        shadowCounter = next % 128;
        int parity = next % 2;
        listener.superOnDrawerOpened(view);
        NavigationFragment.dispatch(new Object[]{listener.fragment, true}, -1567934271, 1567934284,
                (int) System.currentTimeMillis());
        Fragment host = listener.fragment;
        int shadow = shadowCounter;
        int sum = (shadow & 0x29) + (shadow | 0x29);
        counter = sum % 128;
        int sumParity = sum % 2;
        // Stops before any activity or preference access when the fragment is no longer attached.
        if (!host.isAdded()) {
            int latest = counter;
            int left = (latest ^ 0x35 | latest & 0x35) << 1;
            int right = -(~latest & 0x35 | latest & ~0x35);
            int mixed = (left & right) + (right | left);
            shadowCounter = mixed % 128;
            if (mixed % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // Only when access$4100 reports false does the handler run an extra fragment dispatch and
        // record navigation_drawer_learned as true.
        if (!NavigationFragment.access$4100(listener.fragment)) {
            int latest = counter;
            int both = latest & 7;
            int either = latest ^ 7 | both;
            int mixed = (both & either) + (either | both);
            shadowCounter = mixed % 128;
            int mixedParity = mixed % 2;
            NavigationFragment.dispatch(new Object[]{listener.fragment}, 1600470471, -1600470463,
                    (int) System.currentTimeMillis());
            FragmentActivity activity = listener.fragment.getActivity();
            int afterMark = counter;
            int shared = afterMark & 0x29;
            int exclusive = (afterMark | 0x29) & ~shared;
            int carry = shared << 1;
            int step = ((exclusive | carry) << 1) - (exclusive ^ carry);
            shadowCounter = step % 128;
            int stepParity = step % 2;
            // Writes into the activity's default SharedPreferences; apply() below commits in
            // memory at once and saves to disk in the background.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("navigation_drawer_learned", true);
            int beforeApply = counter;
            int total = (beforeApply & 0x29) + (beforeApply | 0x29);
            shadowCounter = total % 128;
            if (total % 2 != 0) {
                editor.apply();
                int crash = 66 / 0;
            } else {
                editor.apply();
            }
        }
        // The inner dispatch yields an ActionBar, and its title is handed back to the fragment in
        // the outer dispatch.
        NavigationFragment drawerFragment = listener.fragment;
        NavigationFragment.dispatch(new Object[]{drawerFragment,
                ((ActionBar) NavigationFragment.dispatch(new Object[]{drawerFragment}, 1391874402, -1391874387,
                (int) System.currentTimeMillis())).getTitle()}, -1111231065, 1111231065,
                (int) System.currentTimeMillis());
        int shadowAfter = shadowCounter;
        int result = ((shadowAfter | 0x11) << 1) - (shadowAfter ^ 0x11);
        counter = result % 128;
        if (result % 2 == 0) {
            listener.fragment.getActivity().invalidateOptionsMenu();
            throw null;
        }
        // Rebuilds the options menu after the title has been passed back to the fragment.
        listener.fragment.getActivity().invalidateOptionsMenu();
        return null;
    }

    /**
     * args[2] may be any Number and is converted to float; superclass slide handling runs before
     * the direction checks.
     */
    private static Object onDrawerSlideImpl(Object[] args) {
        DrawerSlideListener listener = (DrawerSlideListener) args[0];
        View view = (View) args[1];
        float slideOffset = ((Number) args[2]).floatValue();
        int zero = 2 % 2;
        int current = counter;
        int next = (current & ~0x6f | ~current & 0x6f) - ~-(-((current & 0x6f) << 1)) - 1;
        shadowCounter = next % 128;
        int parity = next % 2;
        listener.superOnDrawerSlide(view, slideOffset);
        settled: {
            growing: {
                // Opening motion: if access$4000 is false, true is passed to the fragment and the
                // shrinking check is skipped. Example: 0.2 then 0.3 with the flag false dispatches
                // true; with the flag true it drops to the shrinking check, which fails because
                // 0.2 > 0.3 is false.
                if (slideOffset > listener.lastSlideOffset) {
                    int latest = counter;
                    int both = latest & 0x31;
                    int mixed = ((latest ^ 0x31 | both) << 1) - ~-((latest | 0x31) & ~both) - 1;
                    shadowCounter = mixed % 128;
                    if (mixed % 2 != 0) {
                        boolean open = NavigationFragment.access$4000(listener.fragment);
                        int crash = 34 / 0;
                        if (open) {
                            break growing;
                        }
                    } else if (NavigationFragment.access$4000(listener.fragment)) {
                        break growing;
                    }
                    int step = counter + 45;
                    shadowCounter = step % 128;
                    int stepParity = step % 2;
                    NavigationFragment.dispatch(new Object[]{listener.fragment, true}, -1567934271, 1567934284,
                            (int) System.currentTimeMillis());
                    int after = shadowCounter + 43;
                    counter = after % 128;
                    int afterParity = after % 2;
                    break settled;
                }
            }
            // Closing motion counts only once the offset is under half and access$4000 is true,
            // and then false is passed to the fragment. Example: 0.6 then 0.4 with the flag true
            // dispatches false, while 0.8 then 0.6 does nothing. Equal offsets match neither
            // branch.
            if (listener.lastSlideOffset > slideOffset) {
                int latest = counter;
                int sum = (latest & 0x15) + (latest | 0x15);
                int reduced = sum % 128;
                shadowCounter = reduced;
                if (sum % 2 != 0) {
                    int crash = 56 / 0;
                    if (!(slideOffset < 0.5F)) {
                        break settled;
                    }
                } else if (!(slideOffset < 0.5F)) {
                    break settled;
                }
                int step = ((reduced ^ 0x7b | reduced & 0x7b) << 1) - (~reduced & 0x7b | reduced & ~0x7b);
                counter = step % 128;
                int stepParity = step % 2;
                if (NavigationFragment.access$4000(listener.fragment)) {
                    int base = counter;
                    int left = (base ^ 0x47 | base & 0x47) << 1;
                    int right = -(~base & 0x47 | base & ~0x47);
                    int mixed = (left ^ right) + ((right & left) << 1);
                    shadowCounter = mixed % 128;
                    int mixedParity = mixed % 2;
                    NavigationFragment.dispatch(new Object[]{listener.fragment, false}, -1567934271, 1567934284,
                            (int) System.currentTimeMillis());
                    int shadow = shadowCounter;
                    int result = ((shadow | 0x79) << 1) - (shadow ^ 0x79);
                    counter = result % 128;
                    int resultParity = result % 2;
                }
            }
        }
        // Saved after both checks, so the next event compares against this one.
        listener.lastSlideOffset = slideOffset;
        int shadow = shadowCounter;
        int either = shadow | 0x6b;
        int doubled = either << 1;
        int negated = -(~(shadow & 0x6b) & either);
        int result = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        // Boxes the offset as a Float; the slide handler reads it back through Number. The
        // instance's identity hash serves as the third key.
        dispatch(new Object[]{this, view, Float.valueOf(f)}, -2130669136, 2130669136, System.identityHashCode(this));
    }

    @Override
    public final void onDrawerOpened(View view) {
        // Two-element array: the opened handler reads only the listener and the view.
        dispatch(new Object[]{this, view}, -981801187, 981801188, System.identityHashCode(this));
    }

    @Override
    public final void onDrawerClosed(View view) {
        // Same array shape as onDrawerOpened, with the key triple for the closed handler.
        dispatch(new Object[]{this, view}, -613785025, 613785027, System.identityHashCode(this));
    }

    /**
     * The superOn* helpers let the static handlers reach the superclass implementations, because
     * super calls work only from instance methods.
     */
    private void superOnDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }

    private void superOnDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    private void superOnDrawerSlide(View view, float f) {
        super.onDrawerSlide(view, f);
    }
}
