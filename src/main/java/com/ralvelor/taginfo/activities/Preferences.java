/*
 * Hosts a settings fragment under a white title on a colored title bar. On first creation it makes
 * a new SettingsFragment, optionally rooted at a screen named by an intent extra, and adds it to
 * the preferences container. After recreation it reuses the fragment the manager restored instead.
 * The Up button reads the fragment's current preference and passes the fragment and its screen to
 * SettingsFragment.dispatch. It may make a second dispatch for the reader configuration page, then
 * always finishes the activity.
 */
package com.ralvelor.taginfo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.ralvelor.taginfo.R;

import support.SettingsFragment;
import support.SettingsFragmentBase;

public class Preferences extends BaseActivity {
    private SettingsFragment preferenceFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        SpannableString spannableString = new SpannableString("Settings");
        // Span 0..8 covers all of "Settings".
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getTitleBar().setTitle(spannableString);
        getTitleBar().setDisplayHomeAsUpEnabled(true);
        getTitleBar().setBackgroundDrawable(new ColorDrawable(-14145493));
        // Made again from saved state, the activity gets back the page it had.
        if (bundle != null) {
            this.preferenceFragment = (SettingsFragment) getSupportFragmentManager().findFragmentById(R.id.preferences);
            return;
        }
        this.preferenceFragment = new SettingsFragment();
        Intent intent = getIntent();
        // A null extra leaves the fragment without arguments, so no root key is set.
        String stringExtra = intent.getStringExtra("pref_intent_key_extra");
        if (stringExtra != null) {
            Bundle bundle2 = new Bundle();
            // PreferenceFragmentCompat reads this argument as its root key, so the fragment opens
            // at the named screen instead of the top one.
            bundle2.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", stringExtra);
            this.preferenceFragment.setArguments(bundle2);
        }
        // This add only happens on first creation, because on recreation the manager already
        // restored the fragment and adding again would place a second copy in the container.
        FragmentTransaction operation = getSupportFragmentManager().beginTransaction();
        operation.add(R.id.preferences, this.preferenceFragment, null);
        operation.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {

            // The key is read before the dispatch below, so it reflects the page that was shown
            // when Up was pressed.
            Preference preference = this.preferenceFragment.getCurrentPreference();

            Log.d("PREF", "OnBackPressed: " + preference.getKey());

            String key = preference.getKey();

            SettingsFragmentBase baseFragment = this.preferenceFragment;
            PreferenceScreen preferenceScreen = baseFragment.getScreen();

            SettingsFragment.dispatch(new Object[]{baseFragment, preferenceScreen},
                    -1292794889, 1292794891, System.identityHashCode(baseFragment));

            // The second dispatch runs only when the saved key is reader_config and the fragment
            // reports the back press as not handled. In every case the activity then finishes.
            if (key != null && !this.preferenceFragment.isBackHandled()) {
                if (key.equals("reader_config")) {
                    SettingsFragment.dispatch(new Object[]{this.preferenceFragment},
                            903686828, -903686813, System.identityHashCode(this.preferenceFragment));
                }
            }
            finish();
            return true;
        }
        // Items other than Up go to the base class.
        return super.onOptionsItemSelected(item);
    }
}
