/*
 * Opens the app's private settings file, named from the package name plus "_preferences";
 * ReportSettings reads its flags through it.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's settings.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
