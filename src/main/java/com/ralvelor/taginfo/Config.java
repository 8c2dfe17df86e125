/*
 * Gives screens one shared settings object; quick scan mode comes from PrefsHelper, the internal
 * mode flag straight from the app's default shared preferences.
 */
package com.ralvelor.taginfo;

import android.content.Context;

import o.PrefsHelper;

/**
 * App settings read by the screens.
 */
public final class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    /**
     * The drawer's quick scan switch.
     */
    public boolean getQuickScanMode() {
        // The result must be a Boolean; anything else throws ClassCastException on the cast.
        return ((Boolean) PrefsHelper.dispatch(new Object[0], 48, 0, 0)).booleanValue();
    }

    /**
     * The internal (developer) mode setting, off unless set.
     */
    public boolean isInternalModeEnabled() {
        try {
            // The application Context is fetched by reflection, so this works without a Context
            // being passed in.
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null, (Object[]) null);
            // The package name plus "_preferences" is the file Android's default shared
            // preferences use.
            return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    .getBoolean("internal_mode", false);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
