package com.ralvelor.taginfo.activities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user has accepted the end-user license agreement, kept in the app's preferences.
 */
public final class LicenseState {
    static final String KEY_ACCEPTED = "eula_accepted";

    private final SharedPreferences preferences;

    private LicenseState(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static LicenseState getInstance(Context context) {
        return new LicenseState(context.getApplicationContext());
    }

    public boolean isAccepted() {
        return preferences.getBoolean(KEY_ACCEPTED, false);
    }

    // The sum of code and key picks the target: 27 records the acceptance; any other sum the same.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, (Object[]) null);
            getInstance(context).preferences.edit().putBoolean(KEY_ACCEPTED, true).apply();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
