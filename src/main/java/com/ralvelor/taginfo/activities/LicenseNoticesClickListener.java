/*
 * Opens the legal notices screen when the notices button is clicked. onClick packs itself and the
 * view into an array, and dispatch, ignoring the view and its three integers, starts
 * LegalNoticesActivity from the stored License.
 */
package com.ralvelor.taginfo.activities;

import android.content.Intent;
import android.view.View;

import com.ralvelor.taginfo.oss.LegalNoticesActivity;

final class LicenseNoticesClickListener implements View.OnClickListener {
    private License license;

    public static Object dispatch(Object[] args, int key, int keyOffset, int noise) {
        LicenseNoticesClickListener licenseNoticesClickListener = (LicenseNoticesClickListener) args[0];
        View view = (View) args[1];
        // The License serves as the Context both for building the intent and for launching it.
        licenseNoticesClickListener.license.startActivity(new Intent(licenseNoticesClickListener.license, LegalNoticesActivity.class));
        return null;
    }

    LicenseNoticesClickListener(License license) {
        this.license = license;
    }

    @Override
    public final void onClick(View view) {
        dispatch(new Object[]{this, view}, -1546151627, 1546151627, System.identityHashCode(this));
    }
}
