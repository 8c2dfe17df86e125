package o;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Runnable wrapper that holds a NavigationFragment so the drawer toggle can be re-synced
 * when this is run.
 */
final class OrientationRunnable implements Runnable {
    private static int readCounter;
    private static int writeCounter = 1;
    private NavigationFragment fragment;

    // Entry point that forwards to the runnable's body; the key arguments are not used here.
    public static Object dispatch(Object[] args, int code, int mask, int salt) {
        return runImpl(args);
    }

    OrientationRunnable(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes this runnable from args[0], asks NavigationFragment.dispatch for the fragment's
     * drawer toggle, and calls syncState() on it. Always returns null.
     */
    private static Object runImpl(Object[] args) {
        OrientationRunnable runnable = (OrientationRunnable) args[0];
        int zero = 2 % 2;
        // Counter updates around the call; their results are not used.
        int next = readCounter + 97;
        writeCounter = next % 128;
        int parity = next % 2;
        ((ActionBarDrawerToggle) NavigationFragment.dispatch(new Object[]{runnable.fragment}, 1814367689, -1814367688,
                (int) System.currentTimeMillis())).syncState();
        int current = readCounter;
        int mixed = ((current | 0x6f) << 1) - (current ^ 0x6f);
        writeCounter = mixed % 128;
        int mixedParity = mixed % 2;
        return null;
    }

    @Override
    public void run() {
        // The identity hash only feeds the salt argument, which dispatch ignores.
        dispatch(new Object[]{this}, -339325884, 339325884, System.identityHashCode(this));
    }
}
