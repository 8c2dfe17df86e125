/*
 * Opens LegalNoticesActivity when the About screen's notices button is pressed; onClick routes
 * through dispatch, which ignores its keys, to handleClick.
 */
package com.ralvelor.taginfo.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvelor.taginfo.oss.LegalNoticesActivity;

final class LegalNoticesListener implements View.OnClickListener {

    /**
     * The activity that installed this listener; it serves both as the Context for the intent and
     * as the component that starts it.
     */
    private About outer;

    LegalNoticesListener(About outer_) {
        outer = outer_;
    }

    /**
     * Runs the click handling; the keys are ignored.
     */
    public static Object dispatch(final Object[] args, final int key, final int offset, final int ignored) {
        return handleClick(args);
    }

    /**
     * Responds to click by opening the legal notices screen
     *
     * @param v Calling button
     */
    @Override
    public void onClick(final View v) {
        dispatch(new Object[]{this, v}, 884147984, -884147984, System.identityHashCode(this));
    }

    private static Object handleClick(final Object[] args) {
        final LegalNoticesListener self = (LegalNoticesListener) args[0];
        final View v = (View) args[1];
        final Context appContext = self.outer;
        // An explicit intent naming the target class, built on the owning About activity, so no
        // intent filter matching is involved in starting the notices screen.
        Intent out = new Intent(self.outer, LegalNoticesActivity.class);
        appContext.startActivity(out);
        return null;
    }
}
