/*
 * Handles the OK button. onClick hands itself and the view to dispatch, which ignores the view and
 * its integers. It calls LicenseState's dispatch with an empty array and then License's dispatch
 * with only the activity.
 */
package com.ralvelor.taginfo.activities;

import android.view.View;


final class LicenseOkClickListener implements View.OnClickListener {
    private License license;

    public static Object dispatch(Object[] args, int key, int keyOffset, int noise) {
        LicenseOkClickListener licenseOkClickListener = (LicenseOkClickListener) args[0];
        View view = (View) args[1];
        // The LicenseState call comes first, so its work is done before the License handler runs.
        // Here the third argument is the low bits of the clock, not an identity hash.
        LicenseState.dispatch(new Object[0], 1513207843, -1513207816, (int) System.currentTimeMillis());
        License.dispatch(new Object[]{licenseOkClickListener.license}, -1329766187, 1329766187, (int) System.currentTimeMillis());
        return null;
    }

    LicenseOkClickListener(License license) {
        this.license = license;
    }

    @Override
    public final void onClick(View view) {
        dispatch(new Object[]{this, view}, -2031058786, 2031058786, System.identityHashCode(this));
    }
}
