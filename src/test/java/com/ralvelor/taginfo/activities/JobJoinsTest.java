/*
 * Drives the app's activities under Robolectric through jobs reached from the drawer and menus:
 * importing reports into the scan history, sorting, searching and editing stored keys, opening the
 * reader settings, and the analytics event a scan sends. Each test builds the first activity, then
 * builds the next screen from the intent the first one started, as the user would reach it. idle()
 * drains the main looper so posted work finishes before each assertion. Scans and keys live behind
 * the app's content provider, so counts are checked with queries as well as in the views.
 */
package com.ralvelor.taginfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.ScanHistory;
import com.ralvelor.taginfo.database.provider.UserKeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nfcdevice.ImageTag;
import o.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs reached from the launcher's drawer and the screens' menus: import, key list, settings, analytics. */
@RunWith(RobolectricTestRunner.class)
public class JobJoinsTest {
    /**
     * A minimal scan report with one section holding a tag type subsection and a UID subsection;
     * the import test writes it to files and streams.
     */
    private static final String REPORT = "<scan><section><subsection title=\"Tag type\"><block type=\"text\"><content>door"
            + "</content></block></subsection><subsection title=\"UID\"><block type=\"text\"><content>04:A1"
            + "</content></block></subsection></section></scan>";

    private Application app;

    @Before
    public void nfc() {
        app = RuntimeEnvironment.getApplication();
        // NFC and the MIFARE system feature are declared present before each test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(app.getPackageManager()).setSystemFeature("com.nxp.mifare", true);
        PrefsHelper.dispatch(new Object[]{null}, 24, 0, 0);
    }

    /**
     * Runs every task queued on the main looper; the tests call it after each step whose effect is
     * posted rather than immediate.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The history screen as its drawer entry opens it. */
    private ScanList history() {
        // The history is reached the way a user reaches it: the drawer entry on MainView starts an
        // intent, and ScanList is built from that intent.
        MainView scan = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        scan.findViewById(R.id.drawer_scan_history).performClick();
        ScanList list = Robolectric.buildActivity(ScanList.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        idle();
        return list;
    }

    /**
     * Number of rows in the scan history as the content provider reports them.
     */
    private int scans() {
        try (Cursor cursor = app.getContentResolver().query(ScanHistory.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void historyMenuImportsTheReportPickedInTheFilePicker() throws Exception {
        ScanList list = history();
        // The import item starts a picker for a result, and the test answers that request itself
        // through receiveResult.
        shadowOf(list).clickMenuItem(R.id.scanlist_import);
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(app.getCacheDir(), "door.xml");
        Files.write(file.toPath(), REPORT.getBytes(StandardCharsets.UTF_8));
        // Returning RESULT_OK with the file's Uri imports one scan, seen both in the provider and
        // in the list view.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(1, scans());
        assertEquals(1, ((ListView) list.findViewById(android.R.id.list)).getCount());

        // A document of a documents provider comes as a content Uri: its content is imported.
        Uri document = Uri.parse("content://downloads.example/document/door.xml");
        // registerInputStream makes the shadow content resolver serve the report bytes when that
        // Uri is opened.
        shadowOf(app.getContentResolver()).registerInputStream(document,
                new ByteArrayInputStream(REPORT.getBytes(StandardCharsets.UTF_8)));
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        idle();
        assertEquals(2, scans());

        // A file that holds no scans is refused with a toast; a scan database (a backup) then gives its scans.
        File empty = new File(app.getCacheDir(), "empty.db");
        // An empty SQLite database is a valid file with no scans in it.
        SQLiteDatabase.openOrCreateDatabase(empty, null).close();
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        idle();
        // The count stays at 2, so the failed read adds nothing.
        assertEquals(app.getString(R.string.toast_file_read_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, scans());
        File backup = new File(app.getCacheDir(), "backup.db");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(backup, null)) {
            // One row with only uid and title filled is enough to be imported, taking the count to
            // 3.
            db.execSQL("CREATE TABLE scans (uid, title, time, data, ndef, hasndef, taglost, comment)");
            db.execSQL("INSERT INTO scans (uid, title) VALUES ('0A', 'imported')");
        }
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));
        idle();
        assertEquals(3, scans());

        // Without a picker app the chooser's own dialog lists the reports and hands the tapped one to the list.
        shadowOf(app).checkActivities(true);
        File report = new File(Environment.getExternalStorageDirectory(), "door.xml");
        report.getParentFile().mkdirs();
        Files.write(report.toPath(), REPORT.getBytes(StandardCharsets.UTF_8));
        // notes.txt is not of the report type and must not appear in the dialog.
        Files.write(new File(report.getParentFile(), "notes.txt").toPath(), REPORT.getBytes(StandardCharsets.UTF_8));
        new File(report.getParentFile(), "backup").mkdirs();
        shadowOf(list).clickMenuItem(R.id.scanlist_import);
        idle();
        AlertDialog files = (AlertDialog) ((DialogFragment) list.getSupportFragmentManager()
                .findFragmentByTag("fragment_choose_file")).getDialog();
        // Folders, then the files of the report type.
        assertEquals(2, files.getListView().getCount());
        // The two rows are the folder backup first, then door.xml at position 1.
        assertEquals("backup", files.getListView().getItemAtPosition(0));
        // Tapping door.xml imports it as the fourth scan.
        files.getListView().performItemClick(files.getListView().getChildAt(1), 1, 1);
        idle();
        assertEquals(4, scans());
    }

    @Test
    public void keyListSortsSearchesAndOpensATappedKeyInTheEditor() {
        // Two keys with different chips, each with a zero 6-byte key of type A and enabled.
        for (String[] key : new String[][]{{"transport", "MFC"}, {"label", "ORI"}}) {
            ContentValues values = new ContentValues();
            values.put("title", key[0]);
            values.put("chip", key[1]);
            values.put("key_type", "A");
            values.put("key_value", new byte[6]);
            values.put("enabled", 1);
            app.getContentResolver().insert(UserKeys.CONTENT_URI, values);
        }
        KeyManager manager = Robolectric.buildActivity(KeyManager.class, new Intent()).setup().get();
        idle();
        shadowOf(manager).clickMenuItem(R.id.keymanager_sort_by);
        idle();
        AlertDialog sort = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The sort dialog opens with sorting by title selected.
        assertTrue(((RadioButton) sort.findViewById(R.id.key_sort_by_title)).isChecked());
        ((RadioButton) sort.findViewById(R.id.key_sort_by_type)).setChecked(true);
        ((RadioButton) sort.findViewById(R.id.key_sort_descending)).setChecked(true);
        // Confirming sort by type in descending order puts the ORI key, label, above the MFC key,
        // transport.
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The key list is the second child of the fragment's root view.
        ListView keys = (ListView) ((ViewGroup) manager.getSupportFragmentManager()
                .findFragmentById(R.id.container).getView()).getChildAt(1);
        assertEquals("label", ((TextView) keys.getChildAt(0).findViewById(R.id.key_title)).getText().toString());

        // The search item filters the keys by title.
        RoboMenu menu = new RoboMenu(manager);
        // The options menu is built into a RoboMenu so the search item's SearchView can be reached
        // and given a query.
        manager.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        ((SearchView) menu.findItem(R.id.search_item).getActionView()).setQuery("trans", false);
        idle();
        // Only transport matches trans.
        assertEquals(1, keys.getCount());
        ((SearchView) menu.findItem(R.id.search_item).getActionView()).setQuery("", false);
        // Clearing the query brings both keys back before the tap.
        idle();

        // After the sort, position 1 holds transport.
        keys.performItemClick(keys.getChildAt(1), 1, keys.getItemIdAtPosition(1));
        KeyEditor editor = Robolectric.buildActivity(KeyEditor.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        idle();
        // The editor opens filled with the tapped key's title.
        assertEquals("transport", ((TextView) editor.findViewById(R.id.edit_name_mfc)).getText().toString());
        // Saved, the edited key takes the place of the one tapped.
        ((TextView) editor.findViewById(R.id.edit_name_mfc)).setText("bus");
        // Saving goes through the editor fragment's options handler with the save item, as a tap
        // on the save action would.
        editor.getSupportFragmentManager().findFragmentByTag("key_editor")
                .onOptionsItemSelected(new RoboMenuItem(R.id.key_editor_save));
        // Sorted by title, bus comes first and the count is still 2, which shows the save replaced
        // the tapped key instead of adding one.
        try (Cursor cursor = app.getContentResolver().query(UserKeys.CONTENT_URI, null, null, null, "title")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("bus", cursor.getString(cursor.getColumnIndex("title")));
        }
    }

    @Test
    public void readerSettingsOpenFromTheSettingsOfTheDrawer() {
        MainView scan = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        scan.findViewById(R.id.drawer_settings).performClick();
        Preferences settings = Robolectric.buildActivity(Preferences.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        idle();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.preferences);
        // The first row of the settings page starts another Preferences activity, built here from
        // that intent.
        page.getListView().getChildAt(0).performClick();
        Preferences reader = Robolectric.buildActivity(Preferences.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        page = (PreferenceFragmentCompat) reader.getSupportFragmentManager().findFragmentById(R.id.preferences);
        // The second screen is the reader_config preference screen, whose first preference is
        // quick_scan.
        assertEquals("reader_config", page.getPreferenceScreen().getKey());
        assertEquals("quick_scan", page.getPreferenceScreen().getPreference(0).getKey());
    }

    @Test
    public void aScanSendsItsTagDetailsEvent() throws Exception {
        // NFC is switched on before the scan screen starts, so the dispatched tag is taken and
        // read.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // Events logged by earlier tests are cleared so this scan's event is the only one.
        FirebaseAnalytics.clearLoggedEvents();
        MainView scan = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(ImageTag.load(new File("stubs/tags/ntag213-uri.tag")));
        // Reading runs off the main thread, so the loop idles the looper and sleeps for up to 300
        // × 20 ms, about 6 seconds, until the screen reaches FILLED.
        for (int i = 0; i < 300 && scan.getTagScanState() != MainView.ScreenState.FILLED; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(1, FirebaseAnalytics.getLoggedEvents().size());
        assertEquals("tag_details", FirebaseAnalytics.getLoggedEvents().get(0).name);
        // The summary's flag field carries the originality verdict of this scan (the sample's
        // signature is not verified).
        String[] details = FirebaseAnalytics.getLoggedEvents().get(0).params.getString("value").split(",");
        // The summary is split at commas, and index 8 is the flag field the comment above names.
        assertEquals("No", details[8]);
        assertEquals("6.0.0", details[10]);
    }
}
