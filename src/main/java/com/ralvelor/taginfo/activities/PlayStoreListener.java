package com.ralvelor.taginfo.activities;

import android.view.View;

/**
 * Click handler for the store button. It keeps the About so the page opens from that activity.
 */
final class PlayStoreListener implements View.OnClickListener {

    private About outer;

    PlayStoreListener(About outer_) {
        outer = outer_;
    }

    /**
     * Runs the click handling; the keys are ignored.
     */
    public static Object dispatch(final Object[] args, final int key, final int offset, final int ignored) {
        return handleClick(args);
    }

    /**
     * Responds to click by opening the developer page in the Play Store
     *
     * @param v Calling button
     */
    @Override
    public void onClick(final View v) {
        dispatch(new Object[]{this, v}, -50372288, 50372288, System.identityHashCode(this));
    }

    private static Object handleClick(final Object[] args) {
        final PlayStoreListener self = (PlayStoreListener) args[0];
        final View v = (View) args[1];
        // The keys sum to 1, which routes to openUrlFromListener. The array order About, Context,
        // URL must match what it reads.
        About.dispatch(new Object[]{self.outer,
                v.getContext(),
                "https://play.google.com/store/apps/developer?id=Example+Vendor"}, 654562630, -654562629,
                (int) System.currentTimeMillis());
        return null;
    }
}
