/*
 * Shows a license screen whose lifecycle callbacks and private write step each pack their
 * arguments into an Object array and pass it to dispatch. Dispatch computes a case from three
 * integers and runs one of the static handlers. Handlers read the activity from args[0] and any
 * second argument from args[1], so each array's layout must match what the chosen handler casts.
 * Creating the screen builds the layout and title and wires two buttons to listeners that hold
 * this activity.
 */
package com.ralvelor.taginfo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;

import com.ralvelor.taginfo.R;

public final class License extends CustomBaseActivity {
    // Picks the handler from a key mixed out of the three numbers passed in.
    public static Object dispatch(Object[] args, int key, int keyOffset, int noise) {
        int notKeyOffset = ~keyOffset;
        int notNoise = ~noise;
        int mixed = ~(notKeyOffset | key);
        // The switch value is built from key, keyOffset and noise with bitwise terms. Any result
        // other than 1 to 4 falls to restartContent, which calls write.
        switch (key * 465 + keyOffset * -463 + (~(notNoise | key) | (~(notKeyOffset | notNoise) | mixed)) * 464
                + (notKeyOffset | (~key | noise)) * -464 + (~(key | noise) | mixed) * 464) {
            case 1:
                return createContent(args);
            case 2:
                return finishWithResult(args);
            case 3:
                return resumeContent(args);
            case 4:
                return handleNewIntentBody(args);
            default:
                return restartContent(args);
        }
    }

    private static Object createContent(Object[] args) {
        License license = (License) args[0];
        Bundle bundle = (Bundle) args[1];
        // The base onCreate has to run before setContentView and findViewById below, as Android
        // requires.
        license.callSuperOnCreate(bundle);
        // If the license was already accepted, write is called before the views are built, and the
        // view setup below still runs afterwards.
        if (license.licenseState.isAccepted()) {
            license.write();
        }
        license.navigationBar.setBackEnabled(false);
        license.setContentView(R.layout.license);
        license.setCustomTitle(R.string.name_license);
        ((Button) license.findViewById(R.id.button_license_ok)).setOnClickListener(new LicenseOkClickListener(license));
        ((Button) license.findViewById(R.id.button_show_notices)).setOnClickListener(new LicenseNoticesClickListener(license));
        return null;
    }

    private static Object resumeContent(Object[] args) {
        License license = (License) args[0];
        if (license.licenseState.isAccepted()) {
            license.write();
        }
        // Acceptance is checked and write is called before the base onResume runs.
        license.callSuperOnResume();
        return null;
    }

    private static Object finishWithResult(Object[] args) {
        // Result -1 is Activity.RESULT_OK, so whoever started this screen sees success when it
        // closes.
        Activity activity = (License) args[0];
        activity.setResult(-1);
        activity.finish();
        return null;
    }

    /**
     * The handler takes the intent but does nothing with it, so a new intent leaves the screen as
     * it is.
     */
    private static Object handleNewIntentBody(Object[] args) {
        License license = (License) args[0];
        Intent intent = (Intent) args[1];
        return null;
    }

    private static Object restartContent(Object[] args) {
        License license = (License) args[0];
        license.write();
        return null;
    }

    @Override
    protected final void handleNewIntent(Intent intent) {
        dispatch(new Object[]{this, intent}, -1294863764, 1294863768, System.identityHashCode(this));
    }

    @Override
    public final void onResume() {
        dispatch(new Object[]{this}, 492851043, -492851040, System.identityHashCode(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item is reported as handled without any action, so no item reaches the base
        // class.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        dispatch(new Object[]{this, bundle}, 964030442, -964030441, System.identityHashCode(this));
    }

    private void write() {
        dispatch(new Object[]{this}, 69410561, -69410559, System.identityHashCode(this));
    }

    /**
     * Gives the static handlers a way to reach the base onCreate, which they cannot call through
     * super.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
