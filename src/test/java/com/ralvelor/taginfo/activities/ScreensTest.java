package com.ralvelor.taginfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.oss.LegalNoticesActivity;
import com.ralvelor.taginfo.oss.LicenseActivity;

import model.KeyEntry;
import o.KeyEditorDesfireFragment;
import support.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The screens of the app, each started as the program starts it, showing its content. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalNoticesList() {
        About about = start(About.class, new Intent());
        assertTrue(((TextView) about.findViewById(R.id.aboutVersion)).getText().toString().startsWith("TagInfo Version"));

        about.findViewById(R.id.button_notices).performClick();
        Intent notices = next(about);
        assertEquals(LegalNoticesActivity.class.getName(), notices.getComponent().getClassName());
        LegalNoticesActivity list = start(LegalNoticesActivity.class, notices);
        RecyclerView rows = list.findViewById(R.id.rvLicenses);
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void aboutFeedbackComposesAMailWithTheVersion() {
        About about = start(About.class, new Intent());
        about.findViewById(R.id.button_feedback).performClick();
        Intent mail = next(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("TagInfo Version: 6.0.0"));
    }

    @Test
    public void screensNamingTheirResourcesByNumberShowTheSameAsTheirTwins() {
        Help help = start(Help.class, new Intent());
        assertNotNull(help.findViewById(R.id.help_text));
        LicenseActivity notices = start(LicenseActivity.class, new Intent());
        assertEquals(5, ((RecyclerView) notices.findViewById(R.id.rvLicenses)).getAdapter().getItemCount());
    }

    @Test
    public void eulaAcceptedOnOkAndClosesWithOk() {
        License license = start(License.class, new Intent());
        license.findViewById(R.id.button_license_ok).performClick();
        assertTrue(LicenseState.getInstance(license).isAccepted());
        assertTrue(license.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(license).getResultCode());
    }

    @Test
    public void helpFromTheDrawerShowsTheHelpText() {
        HelpActivity help = start(HelpActivity.class, new Intent());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.help_text), ((TextView) help.findViewById(R.id.help_text)).getText().toString());
    }

    @Test
    public void registrationLinkStoresNoValidKey() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appserv.example/register/ABCDEF0123"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RegisterInternal register = start(RegisterInternal.class, link);
        assertEquals("ABCDEF0123", ((TextView) register.findViewById(R.id.registerData)).getText().toString());
        assertTrue(((TextView) register.findViewById(R.id.registerText)).getText().toString().contains("Invalid license key!"));
    }

    @Test
    public void addKeyInTheKeyManagerOpensTheEditorAskingForTheKeyType() {
        KeyManager manager = start(KeyManager.class, new Intent());
        manager.onOptionsItemSelected(new RoboMenuItem(R.id.keymanager_add_key));
        Intent edit = next(manager);
        assertEquals(KeyEditor.class.getName(), edit.getComponent().getClassName());
        KeyEditor editor = start(KeyEditor.class, edit);
        Fragment dialog = editor.getSupportFragmentManager().findFragmentByTag("fragment_new_key");
        assertNotNull(dialog);
    }

    @Test
    public void editingADesfireKeyOpensTheDesfireEditorAndAnUnknownTypeClosesTheEditor() {
        Intent edit = new Intent("TagInfo_KeyEditoredit_key");
        edit.putExtra("TagInfo_KeyEditorkey_data", new KeyEntry("card key", true, "DFR", "", "", "", "", "", "AES", new byte[16]));
        KeyEditor editor = start(KeyEditor.class, edit);
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("key_editor") instanceof KeyEditorDesfireFragment);

        edit.putExtra("TagInfo_KeyEditorkey_data", new KeyEntry("aes key", true, "MFAES", "", "", "", "", "", "AES", new byte[16]));
        assertTrue(start(KeyEditor.class, edit).isFinishing());
    }

    @Test
    public void settingsShowTheOriginalityCheckServer() {
        Preferences settings = start(Preferences.class, new Intent());
        SettingsFragment page = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.preferences);
        assertEquals("http://localhost:8080/",
                ((androidx.preference.EditTextPreference) page.findPreference("oc_server")).getText());
    }

    @Test
    public void tutorialsFromTheDrawerShowThreeTabs() {
        TutorialMainActivity tutorials = start(TutorialMainActivity.class, new Intent());
        TabLayout tabs = tutorials.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("NFC Tags", tabs.getTabAt(1).getText().toString());
        assertEquals(3, ((ViewPager2) tutorials.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        TutorialActivity pages = start(TutorialActivity.class, new Intent());
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) pages.findViewById(R.id.tutorial_pager)).getAdapter().getCount());
    }
}
