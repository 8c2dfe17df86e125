/*
 * Shows the license when the About screen's license button is pressed; onClick goes through
 * dispatch, which ignores its keys, to handleClick.
 */
package com.ralvelor.taginfo.activities;

import android.view.View;

import com.ralvelor.taginfo.R;

final class LicenseListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime so handleClick can pass the activity on.
     */
    private About outer;

    LicenseListener(About outer_) {
        outer = outer_;
    }

    /**
     * Runs the click handling; the keys are ignored.
     */
    public static Object dispatch(final Object[] args, final int key, final int offset, final int ignored) {
        return handleClick(args);
    }

    /**
     * Responds to click by showing the license
     *
     * @param v Calling button
     */
    @Override
    public void onClick(final View v) {
        dispatch(new Object[]{this, v}, -1556964467, 1556964467, System.identityHashCode(this));
    }

    private static Object handleClick(final Object[] args) {
        final LicenseListener self = (LicenseListener) args[0];
        final View v = (View) args[1];
        // Hands BaseActivity the owning About activity with the name_license and license_EULA
        // string ids, in that order; the key pair and array layout must match what
        // BaseActivity.dispatchCall expects.
        BaseActivity.dispatchCall(new Object[]{self.outer,
                Integer.valueOf(R.string.name_license),
                Integer.valueOf(R.string.license_EULA)}, -537036354, 537036357, System.identityHashCode(self.outer));
        return null;
    }
}
