package support;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * Base of the settings page: the preference screen it shows.
 */
public abstract class SettingsFragmentBase extends PreferenceFragmentCompat {

    public PreferenceScreen getScreen() {
        return getPreferenceScreen();
    }
}
