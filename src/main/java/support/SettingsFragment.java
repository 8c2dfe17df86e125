package support;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.ralvelor.taginfo.R;

import o.ToastHelper;
import android.content.Intent;
import com.ralvelor.taginfo.activities.Preferences;

/**
 * The settings page: the app's settings, or the sub-screen named by the root key of its arguments.
 */
public class SettingsFragment extends SettingsFragmentBase {
    private boolean backHandled;

    // The sum of code and key picks the target: 2 leaves the screen args[1] (the root screen needs
    // nothing more, so back counts as handled), 15 confirms the reader settings; any other sum the
    // same as 2.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        SettingsFragment fragment = (SettingsFragment) args[0];
        if (code + key == 15) {
            ToastHelper.dispatch(new Object[]{fragment.requireContext(), Integer.valueOf(R.string.settings_reader_saved)},
                    -1464948964, 1464948974, seed);
            return null;
        }
        PreferenceScreen screen = (PreferenceScreen) args[1];
        fragment.backHandled = screen == null || "settings".equals(screen.getKey());
        return null;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    /**
     * A sub-screen (the reader settings) opens in a settings screen of its own, whose root it is;
     * Preferences takes its key from this extra.
     */
    @Override
    public void onNavigateToScreen(PreferenceScreen preferenceScreen) {
        startActivity(new Intent(requireContext(), Preferences.class)
                .putExtra("pref_intent_key_extra", preferenceScreen.getKey()));
    }

    /**
     * The screen shown now.
     */
    public Preference getCurrentPreference() {
        return getPreferenceScreen();
    }

    public boolean isBackHandled() {
        return backHandled;
    }
}
