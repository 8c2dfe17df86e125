/*
 * Drives the scan history list against the ScanHistory provider under Robolectric. Each test
 * inserts rows through the resolver with addScan, then builds the ScanList activity with open().
 * It then works the fragment's menus, action mode, dialogs, search and file import. Assertions
 * read the adapter's rows through titles(), the toolbar's visible items through shownMenu(), or
 * the provider's row count through count(). The main looper is idled after each action that posts
 * work, so dialogs, reloads and undo timers settle before the assertions read state.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.ScanList;
import com.ralvelor.taginfo.database.provider.ScanHistory;
import com.ralvelor.taginfo.dialogs.ScanSortDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import o.GetSubjectDialog;
import o.PrefsHelper;

import ui.SelectionListFragment;

/** The scan history list of the history screen, run against the ScanHistory provider. */
@RunWith(RobolectricTestRunner.class)
public class ScanListFragmentTest {
    /**
     * The provider is taken to start each test empty: the import test expects two rows after one
     * addScan and one import.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Returns the new row's id, parsed from the last segment of the URI that insert returns. The
     * data column holds report(title, uid), so share and import results can be compared with that
     * same string.
     */
    private long addScan(String uid, String title, long time) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("title", title);
        values.put("time", time);
        values.put("data", report(title, uid));
        return Long.parseLong(resolver.insert(ScanHistory.CONTENT_URI, values).getLastPathSegment());
    }

    /**
     * Builds a minimal scan report with IC and UID subsections. The import test edits it by
     * replacing the literal "<scan>" and "</scan>", so those tags must stay exactly as written.
     */
    private static String report(String title, String uid) {
        return "<scan><section><subsection title=\"IC\"><block type=\"text\"><content>" + title
                + "</content></block></subsection><subsection title=\"UID\"><block type=\"text\"><content>" + uid
                + "</content></block></subsection></section></scan>";
    }

    /**
     * Each call builds a fresh activity, which is how tests check what state survives onPause.
     * Idling the looper lets the list's cursor load before the fragment is returned.
     */
    private ScanListFragment open() {
        ScanList activity = Robolectric.buildActivity(ScanList.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (ScanListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Reads titles through the adapter's Cursor rows, so rows hidden behind a pending delete are
     * missing here even while the provider still has them. It returns an empty string for an empty
     * list.
     */
    private static String titles(ScanListFragment fragment) {
        ListView list = fragment.getListView();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getAdapter().getItem(i);
            titles.append(titles.length() > 0 ? "," : "").append(row.getString(row.getColumnIndex("title")));
        }
        return titles.toString();
    }

    /**
     * A long click on a further row adds it to the selection, so select(0) followed by select(1)
     * selects both rows. The returned menu is the one the action mode shows for the selection so
     * far.
     */
    private static Menu select(ScanListFragment fragment, int position) {
        ListView list = fragment.getListView();
        fragment.handleItemLongClick(position, list.getAdapter().getItemId(position));
        // The action mode's menu (SelectionListFragment sum 5).
        return (Menu) SelectionListFragment.dispatch(new Object[]{fragment}, -713421894, 713421899, 0);
    }

    /** The titles of the action bar's shown items. */
    private static String shownMenu(ScanListFragment fragment) {
        // Only visible items count, so the result shows which toolbar actions the fragment hides
        // for an empty list.
        Menu menu = ((Toolbar) fragment.getActivity().findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                titles.append(titles.length() > 0 ? "," : "").append(menu.getItem(i).getTitle());
            }
        }
        return titles.toString();
    }

    /**
     * Counts every provider row, including rows that the undo bar still hides from the list.
     */
    private static int count(ContentResolver resolver) {
        Cursor cursor = resolver.query(ScanHistory.CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void listsSortsAndSearches() {
        // Times 100, 300 and 200 make the default order newest first: bus (300), card (200), door
        // (100).
        addScan("04A1", "door", 100);
        addScan("04B2", "bus", 300);
        addScan("04C3", "card", 200);
        ScanListFragment fragment = open();
        assertEquals("bus,card,door", titles(fragment));
        // The menu's sort item opens the sort dialog on the list's settings; its choice sorts.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.scanlist_sort_by));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sort = ShadowAlertDialog.getLatestAlertDialog();
        // Descending is already checked, so choosing only the title field gives reverse
        // alphabetical order: door, card, bus.
        assertTrue(((RadioButton) sort.findViewById(R.id.scan_sort_descending)).isChecked());
        ((RadioButton) sort.findViewById(R.id.scan_sort_by_title)).setChecked(true);
        sort.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("door,card,bus", titles(fragment));
        assertEquals(ScanSortDialog.SortField.TITLE, fragment.getSortField());
        // The search text filters uid, title, data and comment.
        fragment.expandSearchItem();
        // "04C" matches only uid 04C3, so card is the one row left.
        fragment.onQueryTextChange("04C");
        assertEquals("card", titles(fragment));
        fragment.onQueryTextChange("");
        assertEquals("door,card,bus", titles(fragment));
        // The filter in force on leaving is the search of the history opened next.
        fragment.onQueryTextChange("04C");
        // onPause keeps the filter in force, so the next open() again shows only card.
        fragment.onPause();
        assertEquals("card", titles(open()));
    }

    @Test
    public void deleteWithUndoThenCommit() {
        addScan("04A1", "door", 100);
        addScan("04B2", "bus", 300);
        ScanListFragment fragment = open();
        // Position 0 is bus, the newest row, so door is left after the delete.
        Menu menu = select(fragment, 0);
        assertTrue(menu.findItem(R.id.delete_scan).isVisible());
        menu.performIdentifierAction(R.id.delete_scan, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hidden behind the undo bar, still in the provider.
        assertEquals("door", titles(fragment));
        // The confirmed delete is still pending, so the provider keeps both rows while only the
        // list hides bus.
        assertEquals(2, count(resolver));
        View bar = fragment.getView().findViewById(R.id.scandb_undo_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.scandb_undo_bar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        // Undo restores the row in its sorted place, ahead of door.
        assertEquals("bus,door", titles(fragment));

        // Every shown row deleted: none is left shown while the undo bar waits, nor Sort, Select
        // and Search; Undo brings them back with the rows.
        select(fragment, 0);
        select(fragment, 1).performIdentifierAction(R.id.delete_scan, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", titles(fragment));
        // With no rows shown, Sort, Select and Search are hidden and only Import scans stays
        // visible.
        assertEquals("Import scans", shownMenu(fragment));
        bar.findViewById(R.id.scandb_undo_bar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bus,door", titles(fragment));
        assertEquals("Sort,Select,Import scans,Search", shownMenu(fragment));
        // Deleted again, all go.
        select(fragment, 0);
        select(fragment, 1).performIdentifierAction(R.id.delete_scan, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any next step (here a scroll or a click on the list) ends the undo time.
        fragment.commitPendingDelete();
        shadowOf(Looper.getMainLooper()).idle();
        // Committing the pending delete removes the rows from the provider, not just from the
        // list.
        assertEquals(0, count(resolver));
        assertEquals("", titles(fragment));
    }

    @Test
    public void aClickedRowOpensItsOwnScan() {
        addScan("04A1", "door", 100);
        addScan("04B2", "bus", 300);
        ListView list = open().getListView();
        // The row ids are known before the click, as a key press on a selected row passes them.
        long[] ids = {list.getAdapter().getItemId(0), list.getAdapter().getItemId(1)};
        // The click passes the id of row 0, which is bus. The cache then holds bus's title through
        // getTag and its stored report through getName.
        list.performItemClick(list.getChildAt(0), 0, ids[0]);
        assertEquals("bus", ScanResultCache.getTag());
        assertEquals(report("bus", "04B2"), ScanResultCache.getName());
    }

    @Test
    public void selectAllFromTheSelectionBar() {
        addScan("04A1", "door", 100);
        addScan("04B2", "bus", 300);
        ScanListFragment fragment = open();
        select(fragment, 0);
        // The selection bar's button text counts the rows selected.
        Button bar = fragment.getActivity().findViewById(R.id.scandb_selection_menu);
        assertEquals("1 selected", bar.getText().toString());
        // The bar's popup entry select_all selects every row; a second time it ends the selection.
        fragment.onSelect(R.id.select_all);
        assertEquals("2 selected", bar.getText().toString());
        fragment.onSelect(R.id.select_all);
        shadowOf(Looper.getMainLooper()).idle();
        // A null menu from dispatch shows that the action mode has ended.
        assertNull(SelectionListFragment.dispatch(new Object[]{fragment}, -713421894, 713421899, 0));
    }

    @Test
    public void editTitleAndFindSimilar() {
        addScan("04A1", "door", 100);
        addScan("04B2", "bus", 300);
        addScan("04A1", "door again", 200);
        ScanListFragment fragment = open();
        // Row 0 is bus (time 300). The edit dialog's field comes prefilled with the current title.
        select(fragment, 0).performIdentifierAction(R.id.edit_scan_title, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        assertEquals("bus", field.getText().toString());
        field.setText("bus card");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit keeps the row's time, so the time order is unchanged: bus card (300), door
        // again (200), door (100).
        assertEquals("bus card,door again,door", titles(fragment));

        // The scans of the same UID as "door again".
        select(fragment, 1).performIdentifierAction(R.id.find_similar, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Find similar on "door again" keeps the rows with its UID 04A1, which are door again and
        // door.
        assertEquals("door again,door", titles(fragment));
        // Deleting there keeps the filter and hides the row through the menu's rebuild.
        select(fragment, 0).performIdentifierAction(R.id.delete_scan, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("door", titles(fragment));
        // The rebuilt search shows the filter in force when it is opened.
        Toolbar bar = fragment.getActivity().findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem search = bar.getMenu().findItem(R.id.search_item);
        search.expandActionView();
        // The filter that Find similar applied shows up as the search query "04A1".
        assertEquals("04A1", ((SearchView) search.getActionView()).getQuery().toString());
        // Cleared, the search is gone when the history is opened again.
        ((SearchView) search.getActionView()).setQuery("", false);
        // The search was cleared before onPause, so no filter is kept and the next open() lists
        // every shown row.
        fragment.onPause();
        fragment = open();
        assertEquals("bus card,door", titles(fragment));
        // A Find similar whose rows are all deleted and brought back by Undo shows Sort, Select and
        // the Search that clears it again.
        select(fragment, 1).performIdentifierAction(R.id.find_similar, 0);
        shadowOf(Looper.getMainLooper()).idle();
        select(fragment, 0).performIdentifierAction(R.id.delete_scan, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the only row in the Find similar view leaves just Import scans visible, as with
        // an empty full list.
        assertEquals("Import scans", shownMenu(fragment));
        fragment.getView().findViewById(R.id.scandb_undo_bar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("door", titles(fragment));
        assertEquals("Sort,Select,Import scans,Search", shownMenu(fragment));
        search = ((Toolbar) fragment.getActivity().findViewById(androidx.appcompat.R.id.action_bar)).getMenu()
                .findItem(R.id.search_item);
        search.expandActionView();
        assertEquals("04A1", ((SearchView) search.getActionView()).getQuery().toString());
        // Deleted again, that Find similar is not kept: the history opens on the other scans.
        select(fragment, 0).performIdentifierAction(R.id.delete_scan, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.onPause();
        // After the second delete, the Find similar filter is dropped on pause and the history
        // opens on the remaining scan.
        assertEquals("bus card", titles(open()));
    }

    @Test
    public void shareSendAndSendNdef() throws Exception {
        long id = addScan("04A1", "door", 100);
        ContentValues ndef = new ContentValues();
        ndef.put("ndef", new byte[]{(byte) 0xD1, 0x01});
        // Adds NDEF bytes to the first scan only, through UPDATE_URI with the row id appended, so
        // only door has a message to send.
        resolver.update(Uri.withAppendedPath(ScanHistory.UPDATE_URI, Long.toString(id)), ndef, null, null);
        // Bus gets the later time 300 and becomes row 0, which leaves door at row 1.
        addScan("04B2", "bus", 300);
        ScanListFragment fragment = open();
        ShadowActivity activity = shadowOf(fragment.getActivity());

        // One scan shared: the chooser gets its XML.
        select(fragment, 1).performIdentifierAction(R.id.share_scan, 0);
        // The started activity is a chooser, and the share intent it wraps sits in EXTRA_INTENT.
        Intent shared = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(report("door", "04A1"), shared.getStringExtra(Intent.EXTRA_TEXT));

        // Its NDEF message is offered only for a scan that has one, and goes out as hex.
        Menu menu = select(fragment, 1);
        assertTrue(menu.findItem(R.id.send_scan_ndef).isVisible());
        menu.performIdentifierAction(R.id.send_scan_ndef, 0);
        Intent ndefSent = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The bytes D1 and 01 go out as the uppercase hex text "D101".
        assertEquals("D101", ndefSent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", ndefSent.getType());

        // In send mode two scans are sent together, first through the subject dialog.
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences(
                fragment.getActivity().getPackageName() + "_preferences", 0);
        preferences.edit().putBoolean(PrefsHelper.KEY_SEND_MODE, true).commit();
        select(fragment, 0);
        menu = select(fragment, 1);
        // In send mode the share action is hidden in favour of send.
        assertFalse(menu.findItem(R.id.share_scan).isVisible());
        menu.performIdentifierAction(R.id.send_scan, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the subject question still on, send first shows GetSubjectDialog instead of
        // starting an activity.
        assertTrue(fragment.getParentFragmentManager().findFragmentByTag("fragment_show_subject") instanceof GetSubjectDialog);
        // With the question turned off, the next send starts the chooser directly.
        preferences.edit().putBoolean(PrefsHelper.KEY_ASK_SUBJECT, false).commit();
        select(fragment, 0);
        select(fragment, 1).performIdentifierAction(R.id.send_scan, 0);
        Intent sent = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // What send writes, import reads: both scans come back.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.xml");
        Files.write(file.toPath(), sent.getStringExtra(Intent.EXTRA_TEXT).getBytes(StandardCharsets.UTF_8));
        fragment.onFileChosen(Uri.fromFile(file));
        // Import adds the two sent scans next to the existing two rather than replacing them,
        // which gives four rows.
        assertEquals("bus,door,bus,door", titles(fragment));
    }

    @Test
    public void importedReportKeepsItsScanTimeAndNdefAndOtherFilesAreRefused() throws Exception {
        addScan("04A1", "door", 100);
        ScanListFragment fragment = open();
        // A report takes its time from its scan time and its NDEF columns from the NDEF message it holds.
        File timed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "timed.xml");
        // Adds a time attribute to the scan tag and an ndef element before the closing tag, so one
        // import checks both columns.
        Files.write(timed.toPath(), report("tram", "04C3").replace("<scan>", "<scan time=\"2026-12-16 12:11:08\">")
                .replace("</scan>", "<ndef>D1010C55046578616D706C652E6F7267</ndef></scan>")
                .getBytes(StandardCharsets.UTF_8));
        fragment.onFileChosen(Uri.fromFile(timed));
        Cursor cursor = resolver.query(ScanHistory.CONTENT_URI, null, "uid = ?", new String[]{"04C3"}, null);
        assertTrue(cursor.moveToFirst());
        // The expected time is parsed in the default time zone, the same way the stored value is
        // compared.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 12:11:08").getTime(),
                cursor.getLong(cursor.getColumnIndex("time")));
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("hasndef")));
        // The stored blob must equal the bytes of the given hex, which the assertion compares with
        // a one-record URI message.
        assertArrayEquals(new NdefMessage(NdefRecord.createUri("https://example.org")).toByteArray(),
                cursor.getBlob(cursor.getColumnIndex("ndef")));
        cursor.close();

        // A broken report, an XML that is no report and a text file are refused; nothing is lost.
        for (String[] refused : new String[][]{{"broken.xml", "<scan><section><subsection title=\"a\"></scan>"},
                {"notes.xml", "<notes>door</notes>"},
                {"notes.txt", "door"}}) {
            File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), refused[0]);
            Files.write(broken.toPath(), refused[1].getBytes(StandardCharsets.UTF_8));
            // Clearing toasts makes sure the latest toast comes from this file's import and not
            // from an earlier one.
            ShadowToast.reset();
            fragment.onFileChosen(Uri.fromFile(broken));
            assertEquals(fragment.getString(R.string.toast_file_read_error), ShadowToast.getTextOfLatestToast());
            // Two rows are expected, door and the imported tram, so a refused file adds nothing
            // and removes nothing.
            assertEquals(2, count(resolver));
        }
    }
}
