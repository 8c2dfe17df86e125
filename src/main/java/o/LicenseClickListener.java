/*
 * Handles taps on a row's show-licence button. It holds the adapter and that row's entry and, on a
 * click, goes through dispatch to handleClick, which asks the adapter to open the entry's licence
 * dialog.
 */
package o;

import android.view.View;

final class LicenseClickListener implements View.OnClickListener {
    private static int counter = 1;
    private static int state;
    private LicenseAdapter adapter;
    private LicenseInfo license;

    /**
     * The three int arguments play no part; every call reaches handleClick.
     */
    public static Object dispatch(Object[] array, int first, int second, int third) {
        return handleClick(array);
    }

    LicenseClickListener(LicenseAdapter licenseAdapter, LicenseInfo license) {
        this.adapter = licenseAdapter;
        this.license = license;
    }

    /**
     * Calls LicenseAdapter.dispatch with 690786088 + -690786085 = 3, which is showLicenseDialog,
     * passing the captured adapter and entry. The clicked View plays no part.
     */
    private static Object handleClick(Object[] array) {
        LicenseClickListener licenseClickListener = (LicenseClickListener) array[0];
        View view = (View) array[1];
        int zero = 2 % 2;
        int current = state;
        // Twice (state OR 91) minus (state XOR 91) equals state + 91, which becomes counter.
        int both = current & 0x5b;
        int either = current ^ 0x5b | both;
        int next = ((both | either) << 1) - (either ^ both);
        counter = next % 128;
        if (next % 2 == 0) {
            LicenseAdapter licenseAdapter = licenseClickListener.adapter;
            LicenseAdapter.dispatch(new Object[]{licenseAdapter, licenseClickListener.license}, 690786088, -690786085,
                    System.identityHashCode(licenseAdapter));
            int crash = 47 / 0;
        } else {
            LicenseAdapter licenseAdapter = licenseClickListener.adapter;
            LicenseAdapter.dispatch(new Object[]{licenseAdapter, licenseClickListener.license}, 690786088, -690786085,
                    System.identityHashCode(licenseAdapter));
        }
        return null;
    }

    @Override
    public final void onClick(View view) {
        dispatch(new Object[]{this, view}, -800133620, 800133620, System.identityHashCode(this));
    }
}
