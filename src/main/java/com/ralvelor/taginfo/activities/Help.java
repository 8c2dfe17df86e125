/*
 * Shows a help screen by running the base activity setup, then setting the layout resource
 * 2131492926 and the custom title string 2131755278.
 */
package com.ralvelor.taginfo.activities;

import android.os.Bundle;

public final class Help extends CustomBaseActivity {
    // Control-flow counters
    private static int counterA = 0;
    private static int counterB = 1;

    @Override
    public final void onCreate(Bundle bundle) {
        int i = counterA;
        int i2 = (i ^ 10) + ((i & 10) << 1) - 1;
        counterB = i2 % 128;
        // Base setup runs first so that setContentView and setCustomTitle act on an initialized
        // activity.
        super.onCreate(bundle);
        setContentView(2131492926);
        int i3 = (counterB + 9) - 1;
        int i4 = (i3 ^ (-1)) + ((i3 & (-1)) << 1);
        counterA = i4 % 128;
        setCustomTitle(2131755278);
        if (i4 % 2 != 0) {
            int i5 = 94 / 0;
        }
    }
}
