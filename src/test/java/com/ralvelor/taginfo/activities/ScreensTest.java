/*
 * Starts each screen of the app as the app would start it and checks what it shows, which intents
 * it starts and what it stores. The helper start builds an activity through its full setup and
 * drains the main looper. The helper next takes the next intent that activity started, so a test
 * chains screens by passing that intent to the following start.
 */
package com.ralvelor.taginfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.UserKeys;
import com.ralvelor.taginfo.oss.LegalNoticesActivity;
import com.ralvelor.taginfo.oss.LicenseActivity;
import com.ralvelor.taginfo.oss.LicenseAgreementActivity;

import model.KeyEntry;
import o.KeyEditorDesfireFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The screens of the app, each started as the program starts it, showing its content. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Robolectric's setup runs create, start, resume and makes the window visible. Idling the main
     * looper afterwards runs work the screen posted, such as fragment transactions and dialogs, so
     * callers can look up views and fragments right away.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Takes the oldest intent the activity started off the shadow's queue, so two calls in a row
     * return two different intents.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalNoticesList() {
        // The version line must start with the app's version prefix, and the custom title holds
        // the version string itself.
        About about = start(About.class, new Intent());
        assertTrue(((TextView) about.findViewById(R.id.aboutVersion)).getText().toString().startsWith("TagInfo Version"));
        assertEquals("6.0.0", ((TextView) about.findViewById(R.id.custom_title)).getText().toString());

        // Clicking the notices button only records an intent; the notices screen is then built
        // from that intent by hand.
        about.findViewById(R.id.button_notices).performClick();
        Intent notices = next(about);
        assertEquals(LegalNoticesActivity.class.getName(), notices.getComponent().getClassName());
        // A controller is kept, not just the activity, so the test can drive the later lifecycle
        // steps itself.
        ActivityController<LegalNoticesActivity> screen =
                Robolectric.buildActivity(LegalNoticesActivity.class, notices).setup();
        RecyclerView rows = screen.get().findViewById(R.id.rvLicenses);
        // Five license rows are expected, the same count the other notices screen checks below.
        assertEquals(5, rows.getAdapter().getItemCount());
        // Back leaves the list: its rows are detached from the window without an exception.
        screen.get().onBackPressed();
        // The lifecycle runs on to destroy after back, which is when the list's rows get detached;
        // the test passes only if no exception is thrown and the screen is finishing.
        screen.pause().stop().destroy();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aboutFeedbackComposesAMailWithTheVersionAndItsLinksOpenTheSites() {
        About about = start(About.class, new Intent());
        about.findViewById(R.id.button_feedback).performClick();
        // The feedback button starts a wrapping intent whose EXTRA_INTENT holds the actual send
        // intent, so the mail is read from that extra.
        Intent mail = next(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("TagInfo Version: 6.0.0"));

        // The NFC button starts a view intent whose data is a plain web address.
        about.findViewById(R.id.button_nfc).performClick();
        assertEquals(Uri.parse("http://www.nfc.example"), next(about).getData());
    }

    @Test
    public void screensNamingTheirResourcesByNumberShowTheSameAsTheirTwins() {
        // Each of these three screens is checked only for the view its counterpart shows: the help
        // text, the five notice rows and the agreement title.
        Help help = start(Help.class, new Intent());
        assertNotNull(help.findViewById(R.id.help_text));
        LicenseActivity notices = start(LicenseActivity.class, new Intent());
        assertEquals(5, ((RecyclerView) notices.findViewById(R.id.rvLicenses)).getAdapter().getItemCount());
        LicenseAgreementActivity agreement = start(LicenseAgreementActivity.class, new Intent());
        assertEquals("License Agreement", ((TextView) agreement.findViewById(R.id.custom_title)).getText().toString());
    }

    @Test
    public void eulaAcceptedOnOkAndClosesWithOk() {
        // Pressing OK records acceptance in the LicenseState singleton, finishes the screen and
        // returns RESULT_OK to the screen that started it.
        License license = start(License.class, new Intent());
        license.findViewById(R.id.button_license_ok).performClick();
        assertTrue(LicenseState.getInstance(license).isAccepted());
        assertTrue(license.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(license).getResultCode());
    }

    @Test
    public void helpFromTheDrawerShowsTheHelpText() {
        HelpActivity help = start(HelpActivity.class, new Intent());
        // The displayed help must equal the help_text string resource exactly.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.help_text), ((TextView) help.findViewById(R.id.help_text)).getText().toString());
        // Its own title bar is the only one, and its Up button closes the screen.
        assertNull(help.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar));
        // Home on the options panel goes through the activity's menu handling, which must report
        // it handled and finish the screen.
        assertTrue(help.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertTrue(help.isFinishing());
    }

    @Test
    public void registrationLinkStoresNoValidKey() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appserv.example/register/ABCDEF0123"));
        // Limiting the link to the app's own package makes the package manager resolve it against
        // the app's intent filters only, and RegisterInternal must be the match.
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(RegisterInternal.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        RegisterInternal register = start(RegisterInternal.class, link);
        // The link's last path segment is shown as the key data; it is not a valid key, so the
        // text reports it as invalid.
        assertEquals("ABCDEF0123", ((TextView) register.findViewById(R.id.registerData)).getText().toString());
        assertTrue(((TextView) register.findViewById(R.id.registerText)).getText().toString().contains("Invalid license key!"));
    }

    @Test
    public void classicKeyAddedInTheKeyManagerIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // The system feature is declared before the key manager is created, so it is already
        // present when the screens query the package manager.
        shadowOf(app.getPackageManager()).setSystemFeature("com.nxp.mifare", true);
        KeyManager manager = start(KeyManager.class, new Intent());
        // The add-key menu item must start KeyEditor.
        manager.onOptionsItemSelected(new RoboMenuItem(R.id.keymanager_add_key));
        Intent edit = next(manager);
        assertEquals(KeyEditor.class.getName(), edit.getComponent().getClassName());
        KeyEditor editor = start(KeyEditor.class, edit);
        // A new key first shows a type dialog under the tag fragment_new_key; checking one radio
        // button and pressing the positive button picks the editor.
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("fragment_new_key");
        AlertDialog typeDialog = (AlertDialog) dialog.getDialog();
        ((RadioButton) typeDialog.findViewById(R.id.new_key_mfc)).setChecked(true);
        typeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper commits the editor fragment chosen in the dialog, so its fields
        // exist before they are filled.
        ShadowLooper.idleMainLooper();

        ((TextView) editor.findViewById(R.id.edit_name_mfc)).setText("transport card");
        ((TextView) editor.findViewById(R.id.edit_key_mfc)).setText("A0A1A2A3A4A5");
        ((Spinner) editor.findViewById(R.id.spinner_key_type_mfc)).setSelection(1);
        // Save is sent to the fragment tagged key_editor, not to the activity. Spinner position 1
        // is stored as key type B, and the twelve hex digits as a six-byte value.
        editor.getSupportFragmentManager().findFragmentByTag("key_editor")
                .onOptionsItemSelected(new RoboMenuItem(R.id.key_editor_save));
        assertTrue(editor.isFinishing());
        // try-with-resources closes the cursor even when an assertion inside fails.
        try (Cursor keys = app.getContentResolver().query(UserKeys.CONTENT_URI, null, "title = ?",
                new String[]{"transport card"}, null)) {
            assertTrue(keys.moveToFirst());
            assertEquals("MFC", keys.getString(keys.getColumnIndex("chip")));
            assertEquals("B", keys.getString(keys.getColumnIndex("key_type")));
            assertEquals(6, keys.getBlob(keys.getColumnIndex("key_value")).length);
        }

        // These action and extra names are the ones KeyEditor reads to open an existing key for
        // editing.
        Intent change = new Intent("TagInfo_KeyEditoredit_key");
        // The entry repeats the saved key with the same six bytes and type B, so the editor must
        // show the bytes back as uppercase hex and select B.
        change.putExtra("TagInfo_KeyEditorkey_data", new KeyEntry("transport card", true, "MFC", "", "", "", "", "", "B",
                new byte[]{(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5}));
        KeyEditor again = start(KeyEditor.class, change);
        assertEquals("A0A1A2A3A4A5", ((TextView) again.findViewById(R.id.edit_key_mfc)).getText().toString());
        assertEquals("B", ((Spinner) again.findViewById(R.id.spinner_key_type_mfc)).getSelectedItem().toString());
    }

    @Test
    public void editingADesfireKeyOpensTheDesfireEditorAndAnUnknownTypeClosesTheEditor() {
        Intent edit = new Intent("TagInfo_KeyEditoredit_key");
        edit.putExtra("TagInfo_KeyEditorkey_data", new KeyEntry("card key", true, "DFR", "", "", "", "", "", "AES", new byte[16]));
        // A key whose chip is DFR gets KeyEditorDesfireFragment as its editor fragment.
        KeyEditor editor = start(KeyEditor.class, edit);
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("key_editor") instanceof KeyEditorDesfireFragment);

        // The same intent is reused with its key data replaced; for this chip value the editor
        // finishes during startup.
        edit.putExtra("TagInfo_KeyEditorkey_data", new KeyEntry("aes key", true, "MFAES", "", "", "", "", "", "AES", new byte[16]));
        assertTrue(start(KeyEditor.class, edit).isFinishing());
    }

    @Test
    public void settingsMadeAgainFromSavedStateHoldOnePageThatStoresItsSettings() {
        Bundle state = new Bundle();
        // The first activity saves its state into the bundle and is torn down, and the second is
        // created from that bundle, as after a configuration change.
        Robolectric.buildActivity(Preferences.class, new Intent()).setup().saveInstanceState(state).pause().stop().destroy();
        Preferences settings = Robolectric.buildActivity(Preferences.class, new Intent()).setup(state).get();
        ShadowLooper.idleMainLooper();
        // Exactly one fragment after recreation means the restored page is reused and no second
        // page is added on top.
        assertEquals(1, settings.getSupportFragmentManager().getFragments().size());
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.preferences);
        // Clicking send_mode flips it from the default false, and the change must reach the
        // default shared preferences.
        page.findPreference("send_mode").performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("send_mode", false));
        // Up goes through the page the screen holds.
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void tutorialsFromTheDrawerShowThreeTabs() {
        // The tutorials screen uses a ViewPager2 whose three pages match the three tabs, the
        // second titled NFC Tags.
        TutorialMainActivity tutorials = start(TutorialMainActivity.class, new Intent());
        TabLayout tabs = tutorials.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("NFC Tags", tabs.getTabAt(1).getText().toString());
        assertEquals(3, ((ViewPager2) tutorials.findViewById(R.id.viewPager)).getAdapter().getItemCount());
        // The other tutorial screen uses a classic ViewPager and must also offer three pages.
        TutorialActivity pages = start(TutorialActivity.class, new Intent());
        assertEquals(3, ((ViewPager) pages.findViewById(R.id.tutorial_pager)).getAdapter().getCount());
    }
}
