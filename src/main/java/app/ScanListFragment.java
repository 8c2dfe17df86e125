/*
 * Shows the saved scan history from ScanHistory.CONTENT_URI as a selectable list and runs the
 * actions on it. These actions are opening a scan, editing its title, finding similar scans,
 * sorting, deleting, and sending or sharing one scan, several scans or a scan's NDEF message, plus
 * importing scans from an XML file. Most method bodies live in private static workers that take
 * their arguments in an Object array. The overrides, the private and static helpers and the
 * action-mode callback reach those workers through dispatch, which picks one by the sum of two int
 * arguments. The base SelectionListFragment holds the cursor, adapter, checkedItems and
 * selectedCount that the workers share. Send and share workers store pendingId and pass a request
 * code from 21 to 25, and onRequestPermissionsResult repeats the matching action once that
 * permission is granted.
 */
package app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;
import com.ralvelor.taginfo.database.provider.ScanHistory;
import com.ralvelor.taginfo.dialogs.ScanSortDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.FileChooser;
import o.GetSubjectDialog;
import o.GravityCancelHandler;
import o.GravityClickHandler;
import o.PrefsHelper;
import o.ToastHelper;
import o.UriReader;

import org.xmlpull.v1.XmlPullParserException;

import ui.SelectionAdapter;
import ui.SelectionListFragment;

/**
 * Implements EditTitleDialog.Listener so an edited title comes back through onTitleEdited, and
 * FileChooser.Callback so a chosen file arrives in onFileChosen; both go on to workers through
 * dispatch.
 */
public class ScanListFragment extends SelectionListFragment implements EditTitleDialog.Listener,
        FileChooser.Callback {
    /**
     * Handed to the base class as searchColumns in onCreateView, in the order uid, title, data,
     * comment.
     */
    public static final String[] COLUMNS = {"uid", "title", "data", "comment"};
    /**
     * Set again from PrefsHelper.dispatch each time onCreateView runs.
     */
    private PrefsHelper preferences;
    /**
     * Id of the last scan that sendNdefOfScan, sendScanOfId or shareScanOfId was asked to act on.
     * A later request overwrites it, so after a permission grant only the newest single-scan
     * request is repeated.
     */
    private long pendingId;

    // The target is chosen by the sum of the two selector arguments; the last argument is not used.
    public static Object dispatch(Object[] args, int selector, int offset, int unused) {
        Object result;
        // Each sum from 1 to 35 reaches one worker. Example: onListItemClick passes 882742522 and
        // -882742521, which add to 1 and select handleItemClick.
        switch (selector + offset) {
            case 1:
                result = handleItemClick(args);
                break;
            case 2:
                result = collectSelectedScans(args);
                break;
            case 3:
                result = showSortOrderDialog(args);
                break;
            case 4:
                result = showEditTitleDialog(args);
                break;
            case 5:
                result = updateSelection(args);
                break;
            case 6:
                result = requestDelete(args);
                break;
            case 7:
                result = requestSendSelectedScans(args);
                break;
            case 8:
                result = requestShareScan(args);
                break;
            case 9:
                result = requestShareSelectedScans(args);
                break;
            case 10:
                result = buildScanUri(args);
                break;
            case 11:
                result = startSendIntent(args);
                break;
            case 12:
                result = setupListView(args);
                break;
            case 13:
                result = updateScanTitle(args);
                break;
            case 14:
                result = getSortDirection(args);
                break;
            case 15:
                result = requestSendScan(args);
                break;
            case 16:
                result = requestFindSimilar(args);
                break;
            case 17:
                result = sendNdefOfScan(args);
                break;
            case 18:
                result = loadScan(args);
                break;
            case 19:
                result = getSortColumn(args);
                break;
            case 20:
                result = sendScanOfId(args);
                break;
            case 21:
                result = isPermissionGranted(args);
                break;
            case 22:
                result = requestEditTitle(args);
                break;
            case 23:
                result = shareScanOfId(args);
                break;
            case 24:
                result = sendSelectedScans(args);
                break;
            case 25:
                result = shareSelectedScans(args);
                break;
            case 26:
                result = requestSendNdef(args);
                break;
            case 27:
                result = getDefaultSortOrder(args);
                break;
            case 28:
                result = buildSortOrder(args);
                break;
            case 29:
                result = queryScanTitle(args);
                break;
            case 30:
                result = checkPermission(args);
                break;
            case 31:
                result = findSimilarScans(args);
                break;
            case 32:
                result = joinSortOrder(args);
                break;
            case 33:
                result = importScans(args);
                break;
            case 34:
                result = openScan(args);
                break;
            case 35:
                result = updateMenuItems(args);
                break;
            // Reached by the sum 0 that confirmDelete and requestDelete pass, and by any sum
            // outside 1 to 35; args must then hold the fragment and an ActionMode.
            default:
                result = showDeleteDialog(args);
                break;
        }
        return result;
    }

    /**
     * The default is newest first: getSortColumn maps TIME to "timeMax" and getSortDirection maps
     * DESC to " DESC", so getOrderBy gives "timeMax  DESC, timeMax  DESC" until these fields
     * change.
     */
    public ScanListFragment() {
        viewMode = ScanSortDialog.SortOrder.DESC;
        sortMode = ScanSortDialog.SortField.TIME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        preferences = (PrefsHelper) PrefsHelper.dispatch(new Object[]{activity.getApplicationContext()},
                155998557, -155998541, (int) System.currentTimeMillis());
        // These fields are all assigned before super.onCreateView is called, so they are in place
        // for anything the base class reads while it builds the view.
        searchColumns = COLUMNS;
        layoutResId = R.layout.scandb_list_fragment;
        emptyListId = R.string.no_scans_found;
        bottomBarId = R.id.scandb_undo_bar;
        bottomButtonId = R.id.scandb_undo_bar_button;
        countTextId = R.id.scandb_undo_bar_text;
        actionLayoutId = R.layout.scandb_action_mode;
        actionButtonId = R.id.scandb_selection_menu;
        actionMenuRes = R.menu.scanlist_context_action_bar;
        // The callback sends clicks on the contextual action bar to handleActionItem in the inner
        // class below.
        ScanActionModeCallback callback = new ScanActionModeCallback();
        actionCallback = callback;
        contentUri = ScanHistory.CONTENT_URI;
        View view = super.onCreateView(inflater, group, bundle);
        return view;
    }

    /**
     * Sets which contextual actions show for a selection of count scans. Send or share is picked
     * by the preference first. Then a count of 0 hides every item, 1 shows find_similar and
     * edit_scan_title, and any other count hides those two and send_scan_ndef. For a count of 1,
     * send_scan_ndef is left as it was; updateSelection sets it after this call from the scan's
     * NDEF data.
     */
    private static Object updateMenuItems(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        Menu menu = (Menu) args[1];
        int count = ((Number) args[2]).intValue();
        // Exactly one of send_scan and share_scan is shown, chosen by PrefsHelper.isSendMode.
        if (!PrefsHelper.isSendMode()) {
            menu.findItem(R.id.send_scan).setVisible(false);
            menu.findItem(R.id.share_scan).setVisible(true);
        } else {
            menu.findItem(R.id.send_scan).setVisible(true);
            MenuItem shareItem = menu.findItem(R.id.share_scan);
            shareItem.setVisible(false);
        }
        menu.findItem(R.id.delete_scan).setVisible(true);
        // A negative count takes the same branch as 2 or more.
        if (count != 0) {
            if (count != 1) {
                if (count != 2) {
                    menu.findItem(R.id.find_similar).setVisible(false);
                    menu.findItem(R.id.edit_scan_title).setVisible(false);
                    menu.findItem(R.id.send_scan_ndef).setVisible(false);
                } else {
                    menu.findItem(R.id.find_similar).setVisible(false);
                    menu.findItem(R.id.edit_scan_title).setVisible(false);
                    menu.findItem(R.id.send_scan_ndef).setVisible(false);
                }
            } else {
                menu.findItem(R.id.find_similar).setVisible(true);
                menu.findItem(R.id.edit_scan_title).setVisible(true);
            }
        } else {
            // With nothing selected, the send or share item chosen above and delete are hidden
            // again, so none of these six actions remain.
            menu.findItem(R.id.send_scan).setVisible(false);
            menu.findItem(R.id.share_scan).setVisible(false);
            menu.findItem(R.id.find_similar).setVisible(false);
            menu.findItem(R.id.edit_scan_title).setVisible(false);
            menu.findItem(R.id.delete_scan).setVisible(false);
            menu.findItem(R.id.send_scan_ndef).setVisible(false);
        }
        SelectionListFragment.dispatch(new Object[]{fragment}, -433374054, 433374056, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Runs after an item's check changes: the base handling comes first. Then, while the action
     * menu exists, the menu is refreshed for the new selectedCount and the NDEF item is set from
     * the selected scan. args hold the fragment, the list position and the row id.
     */
    private static Object updateSelection(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        int position = ((Number) args[1]).intValue();
        long id = ((Number) args[2]).longValue();
        fragment.superOnItemChecked(position, id);
        if (fragment.hasActionMenu()) {
            // A null menu from the base class ends the work here, leaving the items untouched.
            Menu menu = (Menu) SelectionListFragment.dispatch(new Object[]{fragment}, -713421894, 713421899,
                    System.identityHashCode(fragment));
            if (menu == null) {
                return null;
            }
            int selectedCount = fragment.selectedCount;
            dispatch(new Object[]{fragment, menu, Integer.valueOf(selectedCount)}, -226802123, 226802158, selectedCount);
            SelectionAdapter adapter = fragment.adapter;
            // This adapter value is the same one handleActionItem stores as selectedCount. With
            // exactly one checked item, that scan is queried; otherwise the NDEF item is hidden.
            int checked = ((Integer) SelectionAdapter.dispatch(new Object[]{adapter}, -1566445288, 1566445295,
                    System.identityHashCode(adapter))).intValue();
            if (checked == 1) {
                SelectionAdapter checkedAdapter = fragment.adapter;
                int checkedPosition = ((SparseBooleanArray) SelectionAdapter.dispatch(new Object[]{checkedAdapter},
                        2075744017, -2075744008, System.identityHashCode(checkedAdapter))).keyAt(0);
                // The changed position need not be the one left checked. Example: positions 2 and
                // 5 are checked and 5 is unchecked; position is 5 but keyAt(0) is 2, so the id is
                // re-read for row 2.
                if (checkedPosition != position) {
                    id = fragment.adapter.getItemId(checkedPosition);
                }
                Uri uri = Uri.withAppendedPath(ScanHistory.CONTENT_URI, Long.toString(id));
                if (uri != null) {
                    Cursor cursor = fragment.contentResolver.query(uri, null, null, null, null);
                    byte[] blob;
                    // A missing cursor and an empty cursor both leave blob null, which hides the
                    // item.
                    if (cursor != null && cursor.moveToFirst()) {
                        blob = cursor.getBlob(cursor.getColumnIndex("ndef"));
                    } else {
                        blob = null;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    MenuItem item = menu.findItem(R.id.send_scan_ndef);
                    // The NDEF action is offered only when the scan holds an NDEF message.
                    item.setVisible(blob != null && blob.length > 0);
                    return null;
                }
            } else {
                menu.findItem(R.id.send_scan_ndef).setVisible(false);
            }
        }
        return null;
    }

    /**
     * Handles a tap on a row. Outside selection mode the tap opens the scan: the keyboard is
     * hidden, the submitted query goes to PrefsHelper, the shared cursor moves to the tapped row
     * and openScan reads that row. In selection mode the tap goes to updateSelection instead. args
     * hold the fragment, the row's view, the position and the row id.
     */
    private static Object handleItemClick(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        View view = (View) args[1];
        int position = ((Number) args[2]).intValue();
        long id = ((Number) args[3]).longValue();
        SelectionListFragment.dispatch(new Object[]{fragment}, -1427067586, 1427067603, System.identityHashCode(fragment));
        if (!fragment.hasActionMenu()) {
            // The keyboard is hidden before leaving the list.
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            PrefsHelper.dispatch(new Object[]{fragment.getSubmittedQuery()}, -1734604963, 1734604987,
                    (int) System.currentTimeMillis());
            Cursor cursor = fragment.cursor;
            // openScan reads data and title from the cursor's current row, so this move must come
            // first. Without it, whatever row the cursor last sat on, for example after
            // collectSelectedScans, would be opened.
            cursor.moveToPosition(position);
            FragmentActivity activity = fragment.activity;
            dispatch(new Object[]{cursor, Long.valueOf(id), activity}, 475981642, -475981608,
                    (int) System.currentTimeMillis());
            return null;
        }
        dispatch(new Object[]{fragment, Integer.valueOf(position), Long.valueOf(id)}, -997448958, 997448963, position);
        return null;
    }

    /**
     * Opens one scan in MainView. The cursor must already sit on the scan's row. Its data and
     * title go to ScanResultCache and its id to PrefsHelper before the activity starts with the
     * SHOW_DATA action. args hold the cursor, the row id and the Context that starts the activity.
     */
    private static Object openScan(Object[] args) {
        Cursor cursor = (Cursor) args[0];
        long id = ((Number) args[1]).longValue();
        Context context = (Context) args[2];
        String data = cursor.getString(cursor.getColumnIndex("data"));
        ScanResultCache.invoke(new Object[]{data, cursor.getString(cursor.getColumnIndex("title"))},
                231072912, -231072910, (int) System.currentTimeMillis());
        PrefsHelper.dispatch(new Object[]{Long.valueOf(id)}, -960223509, 960223513,
                (int) System.currentTimeMillis());
        Intent intent = new Intent(context, MainView.class);
        intent.setAction("TagInfo_Mainview.SHOW_DATA");
        context.startActivity(intent);
        return null;
    }

    /**
     * Builds the list adapter over the fragment's cursor. Each column in from is bound to the view
     * id at the same index in to; for example "hasndef" binds to scan_has_ndef. The long from
     * PrefsHelper is passed to ScanCursorAdapter as its last argument.
     */
    private static Object setupListView(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        String[] from = new String[5];
        from[0] = "title";
        from[1] = "time";
        from[2] = "uid";
        from[3] = "hasndef";
        from[4] = "taglost";
        int[] to = {R.id.scanTitle, R.id.scan_time, R.id.scan_uid, R.id.scan_has_ndef, R.id.scan_tag_lost};
        FragmentActivity activity = fragment.activity;
        Cursor cursor = fragment.cursor;
        long value = ((Long) PrefsHelper.dispatch(new Object[0], 194917420, -194917394,
                (int) System.currentTimeMillis())).longValue();
        ScanCursorAdapter scanAdapter = new ScanCursorAdapter(activity, cursor, from, to, value);
        fragment.adapter = scanAdapter;
        View emptyView = (TextView) fragment.activity.findViewById(R.id.empty_view);
        View listView = (ListView) fragment.activity.findViewById(android.R.id.list);
        // Exactly one of the empty view and the list is shown. fragment.cursor must be non-null
        // here.
        if (fragment.cursor.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        fragment.setListAdapter(fragment.adapter);
        return null;
    }

    /**
     * The search item gets the scan-specific hint and menu title strings.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        createSearchMenu(menu, R.string.search_scans_hint, R.string.menu_search_scans);
    }

    /**
     * After sort is first shown, exactly one of the two blocks below runs. The first runs for a
     * null or empty cursor. The second runs for a cursor with rows and shows sort, mark and
     * search_item before calling showSearchItem.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.scanlist_sort_by).setVisible(true);
        // A null cursor counts as empty: sort and mark are hidden and hideSearchItem runs.
        if (this.cursor == null || this.cursor.getCount() == 0) {
            menu.findItem(R.id.scanlist_mark_items).setVisible(false);
            MenuItem sortItem = menu.findItem(R.id.scanlist_sort_by);
            sortItem.setVisible(false);
            MenuItem markItem = menu.findItem(R.id.scanlist_mark_items);
            markItem.setVisible(false);
            hideSearchItem();
        }
        if (this.cursor != null) {
            if (this.cursor.getCount() != 0) {
                menu.findItem(R.id.scanlist_sort_by).setVisible(true);
                menu.findItem(R.id.scanlist_mark_items).setVisible(true);
                menu.findItem(R.id.search_item).setVisible(true);
                showSearchItem();
            }
        }
    }

    /**
     * Every option first goes through the same base-class call that handleItemClick makes before
     * its own work. Marking items clears checkedItems before handing over to the base class.
     * Sorting opens the dialog through dispatch sum 3.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SelectionListFragment.dispatch(new Object[]{this}, -1427067586, 1427067603, System.identityHashCode(this));
        switch (item.getItemId()) {
            case R.id.scanlist_mark_items:
                checkedItems = null;
                SelectionListFragment.dispatch(new Object[]{this}, -1567785258, 1567785258, System.identityHashCode(this));
                return true;
            case R.id.scanlist_sort_by:
                dispatch(new Object[]{this}, -313119850, 313119853, System.identityHashCode(this));
                return true;
            case R.id.scanlist_import:
                // The chooser answers through onActivityResult (a picked file) or the activity's
                // FileChooser.Callback (its own file dialog); both end in onFileChosen.
                new FileChooser().pickFile(activity, "xml");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows ScanSortDialog at most once: if a dialog is already registered under
     * "fragment_sort_order", it is left alone, so repeated taps do not stack dialogs. Setting this
     * fragment as target lets the dialog reach it through getTargetFragment.
     */
    private static Object showSortOrderDialog(Object[] args) {
        Fragment fragment = (ScanListFragment) args[0];
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager.findFragmentByTag("fragment_sort_order") == null) {
            ScanSortDialog dialog = new ScanSortDialog();
            dialog.setTargetFragment(fragment, 0);
            dialog.show(fragmentManager, "fragment_sort_order");
        }
        return null;
    }

    /**
     * True only when the array has an entry and its first entry is 0, the value Android uses for
     * PERMISSION_GRANTED. An empty array, as the platform passes for an interrupted request, gives
     * false. Entries after the first are ignored.
     */
    private static Object isPermissionGranted(Object[] args) {
        boolean granted = false;
        int[] results = (int[]) args[0];
        if (results.length > 0 && results[0] == 0) {
            granted = true;
        }
        return granted;
    }

    /**
     * Codes 21 to 25 are the ones the five send and share workers pass to
     * ShareHelper.hasPermission. On a grant the action runs again: 21, 22 and 24 use the scan id
     * kept in pendingId, while 23 and 25 act on the current selection. On a refusal a rationale
     * toast shows, only below API 33. Any other code goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (isGranted(grantResults)) {
            switch (requestCode) {
                case 21:
                    dispatch(new Object[]{this, Long.valueOf(getPendingId())}, -1941922619, 1941922636,
                            System.identityHashCode(this));
                    return;
                case 22:
                    dispatch(new Object[]{this, Long.valueOf(getPendingId())}, -884499630, 884499650,
                            System.identityHashCode(this));
                    return;
                case 23:
                    dispatch(new Object[]{this}, 723123821, -723123797, System.identityHashCode(this));
                    return;
                case 24:
                    dispatch(new Object[]{this, Long.valueOf(getPendingId())}, -389656269, 389656292,
                            System.identityHashCode(this));
                    return;
                case 25:
                    dispatch(new Object[]{this}, -889831618, 889831643, System.identityHashCode(this));
                    return;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case 21:
                    // From API 33 no toast is shown. The workers return early only below API 33,
                    // so from then on they go ahead whatever hasPermission reports.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        ToastHelper.dispatch(new Object[]{activity, Integer.valueOf(R.string.permission_rationale_ndef)},
                                -1464948964, 1464948974, R.string.permission_rationale_ndef);
                    }
                    return;
                case 22:
                case 23:
                case 24:
                case 25:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        ToastHelper.dispatch(new Object[]{activity, Integer.valueOf(R.string.permission_rationale_share)},
                                -1464948964, 1464948974, R.string.permission_rationale_share);
                    }
                    return;
                default:
                    break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Imports scans from the Uri given to onFileChosen. Only uri.getPath() is used, so the Uri
     * must name a local file; onActivityResult first turns content Uris into a cache file. Both
     * the success and the error path end with the same base-class call that updateScanTitle makes.
     */
    private static Object importScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        Uri uri = (Uri) args[1];
        String path = uri.getPath();
        ContentResolver resolver = fragment.contentResolver;
        Uri importUri = ScanHistory.IMPORT_URI;
        try {
            // The file path goes in the selection argument of a query on IMPORT_URI. The returned
            // cursor is closed unread. A file that is no scan file fails here, in the provider.
            Cursor cursor = resolver.query(importUri, null, path, null, null);
            if (cursor != null) {
                cursor.close();
            }
            SelectionListFragment.dispatch(new Object[]{fragment}, 105814264, -105814240, System.identityHashCode(fragment));
        } catch (SQLException e) {
            ToastHelper.dispatch(new Object[]{fragment.activity, Integer.valueOf(R.string.toast_file_read_error)},
                    1340188267, -1340188260, R.string.toast_file_read_error);
            // This second query on IMPORT_URI carries no selection and so no path; its cursor too
            // is closed unread.
            Cursor resetCursor = fragment.contentResolver.query(ScanHistory.IMPORT_URI, null, null, null, null);
            if (resetCursor != null) {
                resetCursor.close();
            }
            SelectionListFragment.dispatch(new Object[]{fragment}, 105814264, -105814240, System.identityHashCode(fragment));
            return null;
        }
        return null;
    }

    /**
     * Gives the order used when no fragment is at hand: joinSortOrder(" DESC", "timeMax") yields
     * "timeMax  DESC, timeMax  DESC". Outside callers reach it through defaultSortOrder.
     */
    private static Object getDefaultSortOrder(Object[] args) {
        String order = (String) dispatch(new Object[]{" DESC", "timeMax"}, -609848357, 609848389,
                (int) System.currentTimeMillis());
        return order;
    }

    /**
     * Builds an ORDER BY clause with timeMax as a second key in the same direction. direction
     * carries its own leading space, so the result has two spaces. For example, (" ASC", "title")
     * gives "title  ASC, timeMax  ASC". The direction comes first in args, then the column.
     */
    private static Object joinSortOrder(Object[] args) {
        String direction = (String) args[0];
        String column = (String) args[1];
        StringBuilder builder = new StringBuilder().append(column);
        StringBuilder builder1 = builder.append(" ").append(direction);
        StringBuilder builder2 = builder1.append(", timeMax ").append(direction);
        String order = builder2.toString();
        return order;
    }

    /**
     * Feeds getOrderBy: the direction (sum 14) and the column (sum 19) go into joinSortOrder (sum
     * 32). Example: sortMode TITLE and viewMode ASC give "title  ASC, timeMax  ASC".
     */
    private static Object buildSortOrder(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        String order = (String) dispatch(new Object[]{(String) dispatch(new Object[]{fragment}, -1014962586, 1014962600,
                System.identityHashCode(fragment)),
                (String) dispatch(new Object[]{fragment}, 1365014285, -1365014266, System.identityHashCode(fragment))},
                -609848357, 609848389, (int) System.currentTimeMillis());
        return order;
    }

    /**
     * TIME and any other field fall to "timeMax". sortMode must hold a ScanSortDialog.SortField,
     * or the cast throws; a null value throws NullPointerException at the switch.
     */
    private static Object getSortColumn(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        switch ((ScanSortDialog.SortField) fragment.sortMode) {
            case TITLE:
                return "title";
            case NDEF:
                return "ndef";
            case UID:
                return "uid";
            default:
                return "timeMax";
        }
    }

    /**
     * Only ASC gives " ASC"; every other value gives " DESC". joinSortOrder relies on the leading
     * space in these values.
     */
    private static Object getSortDirection(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        switch ((ScanSortDialog.SortOrder) fragment.viewMode) {
            case ASC:
                return " ASC";
            default:
                return " DESC";
        }
    }

    /**
     * Loads the scan and, if it parses, resets the search and sets the query text to the string
     * ScanRecord.dispatch returns for it. A missing or unparsable scan leaves the search as it
     * was. checkedItems is cleared in both cases.
     */
    private static Object findSimilarScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        ScanRecord scan = (ScanRecord) dispatch(new Object[]{fragment, Long.valueOf(id)}, 217008155, -217008137,
                System.identityHashCode(fragment));
        if (scan != null) {
            fragment.resetSearch();
            fragment.setQueryText((String) ScanRecord.dispatch(new Object[]{scan}, -1210253980, 1210253989,
                    System.identityHashCode(scan)));
        }
        fragment.checkedItems = null;
        return null;
    }

    /**
     * Loads each checked scan by walking the shared cursor from its first row and testing
     * checkedItems at each cursor position. Null comes back for a null or empty cursor, a null
     * checkedItems or a selectedCount of 0. A checked row whose data fails to parse adds a null
     * entry. The cursor is left on the last row visited.
     */
    private static Object collectSelectedScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        if (fragment.cursor != null && fragment.cursor.moveToFirst()) {
            if (fragment.checkedItems != null) {
                if (fragment.selectedCount != 0) {
                    List<ScanRecord> scans = new ArrayList<>();
                    int idColumn = fragment.cursor.getColumnIndex("_id");
                    int found = 0;
                    do {
                        SparseBooleanArray checked = fragment.checkedItems;
                        int position = fragment.cursor.getPosition();
                        // Example: selectedCount is 2 and positions 1 and 4 are checked; found
                        // reaches 2 at row 4, so rows after 4 are never read.
                        if (checked.get(position)) {
                            found++;
                            ScanRecord scan = (ScanRecord) dispatch(new Object[]{fragment,
                                    Long.valueOf(fragment.cursor.getLong(idColumn))}, 217008155, -217008137,
                                    System.identityHashCode(fragment));
                            scans.add(scan);
                        }
                        // Stops as soon as all checked rows have been collected.
                        if (found >= fragment.selectedCount) {
                            break;
                        }
                    } while (fragment.cursor.moveToNext());
                    return scans;
                }
            }
        }
        return null;
    }

    /**
     * Sends the selected scans. Below API 33 a missing permission (code 23) ends the call here.
     * Otherwise the list from collectSelectedScans goes to ShareHelper, and a non-null Intent from
     * it goes on to startSendIntent. A null list or a null Intent sends nothing.
     */
    private static Object sendSelectedScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        if (!ShareHelper.hasPermission(fragment.activity, 23) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return null;
        }
        List list = (List) dispatch(new Object[]{fragment}, -909726776, 909726778, System.identityHashCode(fragment));
        if (list == null) {
            return null;
        }
        Intent intent = (Intent) ShareHelper.dispatch(new Object[]{fragment.activity, list}, -1204708036,
                1204708037, (int) System.currentTimeMillis());
        if (intent == null) {
            return null;
        }
        dispatch(new Object[]{fragment, intent}, -969661894, 969661905, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Sends one scan: the scan is loaded by id, and the Intent ShareHelper builds for it goes to
     * startSendIntent. Below API 33 a missing permission (code 22) ends the call after pendingId
     * is stored. An id that yields no scan ends it too.
     */
    private static Object sendScanOfId(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        // Kept for onRequestPermissionsResult, which re-runs this action once the permission is granted.
        fragment.pendingId = id;
        if (!ShareHelper.hasPermission(fragment.activity, 22)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return null;
            }
        }
        ScanRecord scan = (ScanRecord) dispatch(new Object[]{fragment, Long.valueOf(id)},
                217008155, -217008137, System.identityHashCode(fragment));
        if (scan == null) {
            return null;
        }
        dispatch(new Object[]{fragment,
                (Intent) ShareHelper.dispatch(new Object[]{fragment.activity, scan}, 812581281, -812581271,
                (int) System.currentTimeMillis())}, -969661894, 969661905, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Delivers a prepared send Intent. After either path, the adapter call is made that
     * updateScanTitle also makes after a change.
     */
    private static Object startSendIntent(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        Intent intent = (Intent) args[1];
        // When a subject is wanted, the intent goes to GetSubjectDialog instead of being sent here.
        // The tag check keeps a second dialog from opening.
        if (PrefsHelper.askForSubject()) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager.findFragmentByTag("fragment_show_subject") == null) {
                DialogFragment dialog = new GetSubjectDialog();
                GetSubjectDialog.dispatch(new Object[]{dialog, intent}, 300362059, -300362059,
                        System.identityHashCode(dialog));
                dialog.show(fragmentManager, "fragment_show_subject");
            }
        } else {
            ShareHelper.dispatch(new Object[]{fragment.activity, intent}, -1367653136, 1367653149,
                    (int) System.currentTimeMillis());
        }
        SelectionAdapter adapter = fragment.adapter;
        SelectionAdapter.dispatch(new Object[]{adapter}, 1147581950, -1147581948, System.identityHashCode(adapter));
        return null;
    }

    /**
     * Shares the selection. Below API 33 a missing permission (code 25) ends the call. Otherwise
     * the list from collectSelectedScans, which may be null, goes to ShareHelper with the
     * activity.
     */
    private static Object shareSelectedScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        if (!ShareHelper.hasPermission(fragment.activity, 25)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return null;
            }
        }
        ShareHelper.dispatch(new Object[]{fragment.activity,
                (List) dispatch(new Object[]{fragment}, -909726776, 909726778, System.identityHashCode(fragment))},
                417349596, -417349590, (int) System.currentTimeMillis());
        return null;
    }

    /**
     * Shares one scan loaded by id. Below API 33 a missing permission (code 24) ends the call
     * after pendingId is stored.
     */
    private static Object shareScanOfId(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        // Kept for onRequestPermissionsResult, which re-runs this action once the permission is granted.
        fragment.pendingId = id;
        if (!ShareHelper.hasPermission(fragment.activity, 24)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return null;
            }
        }
        ScanRecord scan = (ScanRecord) dispatch(new Object[]{fragment, Long.valueOf(id)},
                217008155, -217008137, System.identityHashCode(fragment));
        if (scan != null) {
            // The array {0} passes this test each time, since isPermissionGranted reads a first
            // entry of 0 as granted.
            if (isGranted(new int[]{0})) {
                FragmentActivity activity = fragment.activity;
                ScanRecord.dispatch(new Object[]{scan}, -1194383072, 1194383075, System.identityHashCode(scan));
                ShareHelper.dispatch(new Object[]{activity, scan}, -2087679417, 2087679419,
                        (int) System.currentTimeMillis());
            }
        }
        return null;
    }

    /**
     * Sends the stored NDEF message of one scan. A missing cursor, an empty cursor or a null ndef
     * value leaves blob null, which shows toast_no_ndef. Only null stops the send; a zero-length
     * array still goes to ShareHelper. Below API 33 a missing permission (code 21) ends the call
     * after pendingId is stored.
     */
    private static Object sendNdefOfScan(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        // Kept for onRequestPermissionsResult, which re-runs this action once the permission is granted.
        fragment.pendingId = id;
        if (!ShareHelper.hasPermission(fragment.activity, 21)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return null;
            }
        }
        Uri uri = Uri.withAppendedPath(ScanHistory.CONTENT_URI, Long.toString(id));
        byte[] blob;
        if (uri != null) {
            ContentResolver resolver = fragment.contentResolver;
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    blob = cursor.getBlob(cursor.getColumnIndex("ndef"));
                } else {
                    blob = null;
                }
            } else {
                blob = null;
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            blob = null;
        }
        if (blob == null) {
            ToastHelper.dispatch(new Object[]{fragment.activity, Integer.valueOf(R.string.toast_no_ndef)},
                    1340188267, -1340188260, R.string.toast_no_ndef);
            return null;
        }
        ShareHelper.dispatch(new Object[]{fragment.activity, blob}, -341066518, 341066525,
                (int) System.currentTimeMillis());
        return null;
    }

    /**
     * args[0] holds the fragment but is not read. Example: id 42 gives ScanHistory.CONTENT_URI
     * with "42" appended as its last path segment.
     */
    private static Object buildScanUri(Object[] args) {
        long id = ((Number) args[1]).longValue();
        Uri uri = Uri.withAppendedPath(ScanHistory.CONTENT_URI, Long.toString(id));
        return uri;
    }

    /**
     * Opens EditTitleDialog for a scan. A null from queryScanTitle (no row, or a null title) ends
     * the call. The id travels in the arguments under "edit_id", and the tag check keeps a second
     * dialog from opening. This fragment is the dialog's target and implements
     * EditTitleDialog.Listener, whose onTitleEdited leads to updateScanTitle.
     */
    private static Object showEditTitleDialog(Object[] args) {
        Fragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        if ((String) dispatch(new Object[]{fragment, Long.valueOf(id)}, 19695046, -19695017,
                System.identityHashCode(fragment)) == null) {
            return null;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (fragmentManager.findFragmentByTag("fragment_edit_title") == null) {
            Bundle arguments = new Bundle();
            arguments.putLong("edit_id", id);
            EditTitleDialog dialog = new EditTitleDialog();
            dialog.setArguments(arguments);
            dialog.setTargetFragment(fragment, 0);
            dialog.show(fragmentManager, "fragment_edit_title");
        }
        return null;
    }

    /**
     * Stores a new title through ScanHistory.UPDATE_URI plus the id. A result of -1 shows
     * toast_file_write_error; any other count, 0 included, is taken as success. The adapter call
     * and the base-class call run in both cases.
     */
    private static Object updateScanTitle(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        String title = (String) args[2];
        ContentValues values = new ContentValues();
        values.put("title", title);
        Uri uri = Uri.withAppendedPath(ScanHistory.UPDATE_URI, Long.toString(id));
        if (uri == null || fragment.contentResolver.update(uri, values, null, null) == -1) {
            ToastHelper.dispatch(new Object[]{fragment.activity, Integer.valueOf(R.string.toast_file_write_error)},
                    1340188267, -1340188260, R.string.toast_file_write_error);
        }
        SelectionAdapter adapter = fragment.adapter;
        SelectionAdapter.dispatch(new Object[]{adapter}, 1147581950, -1147581948, System.identityHashCode(adapter));
        SelectionListFragment.dispatch(new Object[]{fragment}, 105814264, -105814240, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Returns the title of one scan, or null when the query yields no cursor or no row. Every path
     * that gets a cursor closes it before returning.
     */
    private static Object queryScanTitle(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        Uri uri = Uri.withAppendedPath(ScanHistory.CONTENT_URI, Long.toString(id));
        if (uri == null) {
            return null;
        }
        Cursor cursor = fragment.contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                cursor.close();
                return title;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Loads one scan as a ScanRecord. The row's data text is read, the cursor is closed before
     * parsing, and the text goes to ScanXmlParser. Null comes back for no cursor, no row, or data
     * the parser rejects with XmlPullParserException; other exceptions from the parser are not
     * caught.
     */
    private static Object loadScan(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        Uri uri = Uri.withAppendedPath(ScanHistory.CONTENT_URI, Long.toString(id));
        ScanRecord scan = null;
        if (uri == null) {
            return null;
        }
        Cursor cursor = fragment.contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            String data = cursor.getString(cursor.getColumnIndex("data"));
            cursor.close();
            try {
                ScanXmlParser parser = new ScanXmlParser(fragment.activity, data);
                scan = (ScanRecord) ScanXmlParser.dispatch(new Object[]{parser},
                        -990037035, 990037035, System.identityHashCode(parser));
            } catch (XmlPullParserException e) {
                // Unparsable scan data yields no record.
            }
            return scan;
        }
        cursor.close();
        return null;
    }

    /**
     * Asks before deleting. The dialog cannot be dismissed with back or by tapping outside, so one
     * of the two buttons must be pressed. Both handlers get the fragment and the action mode's
     * finish method. args hold the fragment and the ActionMode.
     */
    private static Object showDeleteDialog(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        ActionMode mode = (ActionMode) args[1];
        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.delete_item_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity(), R.style.alert_dialog_theme);
        AlertDialog.Builder builder1 = builder.setView(view).setCancelable(false)
                .setPositiveButton(R.string.dialog_button_ok, new GravityCancelHandler(fragment, mode::finish));
        GravityClickHandler cancelListener = new GravityClickHandler(fragment, mode::finish);
        builder1.setNegativeButton(R.string.dialog_button_cancel, cancelListener);
        builder.create().show();
        return null;
    }

    /**
     * Gives the same answer as isGranted; access$4100 reaches it with sum 30.
     */
    private static Object checkPermission(Object[] args) {
        int[] results = (int[]) args[0];
        boolean granted = isGranted(results);
        return granted;
    }

    /**
     * Forwards to sendNdefOfScan (sum 17). This and the forwarding workers below are what the
     * access$ methods reach.
     */
    private static Object requestSendNdef(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        dispatch(new Object[]{fragment, Long.valueOf(id)}, -1941922619, 1941922636,
                System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to showEditTitleDialog (sum 4).
     */
    private static Object requestEditTitle(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        dispatch(new Object[]{fragment, Long.valueOf(id)}, -355091128, 355091132,
                System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to findSimilarScans (sum 31).
     */
    private static Object requestFindSimilar(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        dispatch(new Object[]{fragment, Long.valueOf(id)}, 1446668292, -1446668261, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to sendScanOfId (sum 20).
     */
    private static Object requestSendScan(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        dispatch(new Object[]{fragment, Long.valueOf(id)}, -884499630, 884499650,
                System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to shareSelectedScans (sum 25).
     */
    private static Object requestShareSelectedScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        dispatch(new Object[]{fragment}, -889831618, 889831643, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to shareScanOfId (sum 23).
     */
    private static Object requestShareScan(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        long id = ((Number) args[1]).longValue();
        dispatch(new Object[]{fragment, Long.valueOf(id)}, -389656269, 389656292,
                System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to sendSelectedScans (sum 24).
     */
    private static Object requestSendSelectedScans(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        dispatch(new Object[]{fragment}, 723123821, -723123797, System.identityHashCode(fragment));
        return null;
    }

    /**
     * Forwards to showDeleteDialog through the default branch (sum 0).
     */
    private static Object requestDelete(Object[] args) {
        ScanListFragment fragment = (ScanListFragment) args[0];
        ActionMode mode = (ActionMode) args[1];
        dispatch(new Object[]{fragment, mode}, 1544539602, -1544539602, System.identityHashCode(fragment));
        return null;
    }

    /**
     * The file picked in the content picker (41) or the file manager (42) of FileChooser is
     * imported; a content Uri is first copied to a file of the cache, as the import reads a path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a missing Intent or a missing data Uri falls through to the base
        // class, as does any other request code.
        if ((requestCode == 41 || requestCode == 42) && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // A content Uri is read fully into memory and written to "import.xml" in the cache
            // directory, replacing any earlier copy. Other schemes go on unchanged.
            if ("content".equals(uri.getScheme())) {
                ByteArrayOutputStream bytes = UriReader.readUri(activity, uri);
                if (bytes == null) {
                    // A null read ends here without a toast.
                    return;
                }
                File copy = new File(activity.getCacheDir(), "import.xml");
                try (FileOutputStream out = new FileOutputStream(copy)) {
                    bytes.writeTo(out);
                } catch (IOException e) {
                    ToastHelper.dispatch(new Object[]{activity, Integer.valueOf(R.string.toast_file_read_error)},
                            1340188267, -1340188260, R.string.toast_file_read_error);
                    return;
                }
                uri = Uri.fromFile(copy);
            }
            onFileChosen(uri);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onFileChosen(Uri uri) {
        // Sum 33 selects importScans.
        dispatch(new Object[]{this, uri}, -1598009997, 1598010030, System.identityHashCode(this));
    }

    @Override
    public final void onListItemClick(View view, int position, long id) {
        // Sum 1 selects handleItemClick.
        dispatch(new Object[]{this, view, Integer.valueOf(position), Long.valueOf(id)}, 882742522, -882742521, position);
    }

    @Override
    protected final void onItemChanged(int position, long id) {
        // Sum 5 selects updateSelection, the same worker that onListItemClick reaches in selection
        // mode.
        dispatch(new Object[]{this, Integer.valueOf(position), Long.valueOf(id)}, -997448958, 997448963, position);
    }

    @Override
    protected final void refreshCursor() {
        // Sum 12 selects setupListView. That worker reads the cursor's count, so the cursor must
        // be set before this runs.
        dispatch(new Object[]{this}, -168074022, 168074034, System.identityHashCode(this));
    }

    @Override
    protected final Uri getItemUri(long id) {
        // Sum 10 selects buildScanUri.
        return (Uri) dispatch(new Object[]{this, Long.valueOf(id)}, -19058220, 19058230, System.identityHashCode(this));
    }

    @Override
    public final String getTitle(long id) {
        // Sum 29 selects queryScanTitle; null means no row or a null title.
        return (String) dispatch(new Object[]{this, Long.valueOf(id)}, 19695046, -19695017,
                System.identityHashCode(this));
    }

    @Override
    protected final String getOrderBy() {
        // Sum 28 selects buildSortOrder.
        return (String) dispatch(new Object[]{this}, 1987878897, -1987878869, System.identityHashCode(this));
    }

    @Override
    protected final void updateActionMenu(Menu menu, int count) {
        // Sum 35 selects updateMenuItems.
        dispatch(new Object[]{this, menu, Integer.valueOf(count)}, -226802123, 226802158, count);
    }

    @Override
    public final void onTitleEdited(long id, String title) {
        // Sum 13 selects updateScanTitle.
        dispatch(new Object[]{this, Long.valueOf(id), title}, 145513550, -145513537, System.identityHashCode(this));
    }

    /**
     * The private helpers from here to send each forward to one worker. launchIntent goes to
     * startSendIntent (11), showSortOrder to showSortOrderDialog (3), editTitle to
     * showEditTitleDialog (4), and confirmDelete to showDeleteDialog (0). shareSelected goes to
     * 25, share to 23, sendNdef to 17, getScan to loadScan (18), selectedScans to 2, findSimilar
     * to 31, sendSelected to 24 and send to 20.
     */
    private void launchIntent(Intent intent) {
        dispatch(new Object[]{this, intent}, -969661894, 969661905, System.identityHashCode(this));
    }

    private void showSortOrder() {
        dispatch(new Object[]{this}, -313119850, 313119853, System.identityHashCode(this));
    }

    /**
     * The cursor must already sit on the scan's row, as openScan (sum 34) reads the current row.
     */
    public static void showRecord(Cursor cursor, long id, Context context) {
        dispatch(new Object[]{cursor, Long.valueOf(id), context}, 475981642, -475981608,
                (int) System.currentTimeMillis());
    }

    private void editTitle(long id) {
        dispatch(new Object[]{this, Long.valueOf(id)}, -355091128, 355091132, System.identityHashCode(this));
    }

    private void confirmDelete(ActionMode mode) {
        dispatch(new Object[]{this, mode}, 1544539602, -1544539602, System.identityHashCode(this));
    }

    private void shareSelected() {
        dispatch(new Object[]{this}, -889831618, 889831643, System.identityHashCode(this));
    }

    private void share(long id) {
        dispatch(new Object[]{this, Long.valueOf(id)}, -389656269, 389656292, System.identityHashCode(this));
    }

    private void sendNdef(long id) {
        dispatch(new Object[]{this, Long.valueOf(id)}, -1941922619, 1941922636, System.identityHashCode(this));
    }

    private ScanRecord getScan(long id) {
        return (ScanRecord) dispatch(new Object[]{this, Long.valueOf(id)}, 217008155, -217008137,
                System.identityHashCode(this));
    }

    /**
     * Sum 21 selects isPermissionGranted.
     */
    private static boolean isGranted(int[] results) {
        return (Boolean) dispatch(new Object[]{results}, 576812942, -576812921, (int) System.currentTimeMillis());
    }

    /**
     * Direction comes before column, as joinSortOrder (sum 32) expects.
     */
    private static String combineSortOrder(String direction, String column) {
        return (String) dispatch(new Object[]{direction, column}, -609848357, 609848389, (int) System.currentTimeMillis());
    }

    /**
     * Sum 14 selects getSortDirection; sum 19 below selects getSortColumn.
     */
    private String currentDirection() {
        return (String) dispatch(new Object[]{this}, -1014962586, 1014962600, System.identityHashCode(this));
    }

    private String currentColumn() {
        return (String) dispatch(new Object[]{this}, 1365014285, -1365014266, System.identityHashCode(this));
    }

    private List<ScanRecord> selectedScans() {
        return (List) dispatch(new Object[]{this}, -909726776, 909726778, System.identityHashCode(this));
    }

    /**
     * Sum 27 selects getDefaultSortOrder, which needs no fragment.
     */
    public static String defaultSortOrder() {
        return (String) dispatch(new Object[0], -403329049, 403329076, (int) System.currentTimeMillis());
    }

    private void findSimilar(long id) {
        dispatch(new Object[]{this, Long.valueOf(id)}, 1446668292, -1446668261, System.identityHashCode(this));
    }

    private void sendSelected() {
        dispatch(new Object[]{this}, 723123821, -723123797, System.identityHashCode(this));
    }

    private void send(long id) {
        dispatch(new Object[]{this, Long.valueOf(id)}, -884499630, 884499650, System.identityHashCode(this));
    }

    /**
     * Each access$ method forwards through a request worker. 3600 edits a title (22, then 4), 3700
     * deletes (6, then 0), 3800 shares the selection (9, then 25) and 3900 shares one scan (8,
     * then 23). 4000 sends NDEF (26, then 17), 4100 checks a permission result (30, then 21), 4200
     * finds similar scans (16, then 31), 4300 sends the selection (7, then 24) and 4400 sends one
     * scan (15, then 20).
     */
    static void access$3600(ScanListFragment fragment, long id) {
        dispatch(new Object[]{fragment, Long.valueOf(id)}, 1138288509, -1138288487, (int) System.currentTimeMillis());
    }

    static void access$3700(ScanListFragment fragment, ActionMode mode) {
        dispatch(new Object[]{fragment, mode}, -848138516, 848138522, (int) System.currentTimeMillis());
    }

    static void access$3800(ScanListFragment fragment) {
        dispatch(new Object[]{fragment}, -379530370, 379530379, (int) System.currentTimeMillis());
    }

    static void access$3900(ScanListFragment fragment, long id) {
        dispatch(new Object[]{fragment, Long.valueOf(id)}, 1529523615, -1529523607, (int) System.currentTimeMillis());
    }

    static void access$4000(ScanListFragment fragment, long id) {
        dispatch(new Object[]{fragment, Long.valueOf(id)}, 217684931, -217684905, (int) System.currentTimeMillis());
    }

    static boolean access$4100(int[] results) {
        return (Boolean) dispatch(new Object[]{results}, -509016716, 509016746, (int) System.currentTimeMillis());
    }

    static void access$4200(ScanListFragment fragment, long id) {
        dispatch(new Object[]{fragment, Long.valueOf(id)}, -30172853, 30172869, (int) System.currentTimeMillis());
    }

    static void access$4300(ScanListFragment fragment) {
        dispatch(new Object[]{fragment}, -10859452, 10859459, (int) System.currentTimeMillis());
    }

    static void access$4400(ScanListFragment fragment, long id) {
        dispatch(new Object[]{fragment, Long.valueOf(id)}, 1994639901, -1994639886, (int) System.currentTimeMillis());
    }

    /**
     * Handles the contextual action bar for this fragment; fragment is the enclosing instance,
     * captured when the callback is built.
     */
    final class ScanActionModeCallback extends SelectionListFragment.ActionModeCallback {
        private ScanListFragment fragment;

        private ScanActionModeCallback() {
            fragment = ScanListFragment.this;
        }

        /**
         * checkedItems and selectedCount are first reloaded from the adapter, because
         * collectSelectedScans reads them from the fragment. With nothing selected, the click is
         * consumed and the mode stays open. With one item, its id comes from the checked position
         * and any single-scan action may run; with several, only delete, send and share act.
         * Afterwards the mode is finished and both fields are cleared.
         */
        private boolean handleActionItem(ActionMode mode, MenuItem item) {
            ScanListFragment owner = fragment;
            SelectionAdapter adapter = owner.adapter;
            owner.checkedItems = (SparseBooleanArray) SelectionAdapter.dispatch(new Object[]{adapter},
                    2075744017, -2075744008, System.identityHashCode(adapter));
            ScanListFragment owner1 = fragment;
            SelectionAdapter adapter1 = owner1.adapter;
            owner1.selectedCount = ((Integer) SelectionAdapter.dispatch(new Object[]{adapter1}, -1566445288,
                    1566445295, System.identityHashCode(adapter1))).intValue();
            int itemId = item.getItemId();
            if (fragment.selectedCount == 0) {
                return true;
            }
            if (fragment.selectedCount == 1) {
                // With a single selection keyAt(0) is the one checked position, and the adapter
                // turns it into the row id.
                int position = fragment.checkedItems.keyAt(0);
                ScanListFragment owner2 = fragment;
                long id = owner2.adapter.getItemId(position);
                switch (itemId) {
                    case R.id.delete_scan:
                        // The delete dialog finishes the action mode itself.
                        ScanListFragment.dispatch(new Object[]{fragment, mode}, -848138516, 848138522,
                                (int) System.currentTimeMillis());
                        // Returning here skips the clearing below, so checkedItems stays set
                        // while the dialog is open.
                        return true;
                    case R.id.edit_scan_title:
                        ScanListFragment.dispatch(new Object[]{fragment, Long.valueOf(id)}, 1138288509, -1138288487,
                                (int) System.currentTimeMillis());
                        break;
                    case R.id.find_similar:
                        ScanListFragment.dispatch(new Object[]{fragment, Long.valueOf(id)}, -30172853, 30172869,
                                (int) System.currentTimeMillis());
                        break;
                    case R.id.send_scan:
                        ScanListFragment.dispatch(new Object[]{fragment, Long.valueOf(id)}, 1994639901, -1994639886,
                                (int) System.currentTimeMillis());
                        break;
                    case R.id.send_scan_ndef:
                        ScanListFragment.dispatch(new Object[]{fragment, Long.valueOf(id)}, 217684931, -217684905,
                                (int) System.currentTimeMillis());
                        break;
                    case R.id.share_scan:
                        // The array {0} makes access$4100 return true, so a single share always
                        // goes on to shareScanOfId.
                        int[] results = {0};
                        if (ScanListFragment.access$4100(results)) {
                            ScanListFragment.dispatch(new Object[]{fragment, Long.valueOf(id)}, 1529523615,
                                    -1529523607, (int) System.currentTimeMillis());
                        }
                        break;
                    default:
                        break;
                }
            } else if (itemId == R.id.delete_scan) {
                ScanListFragment.dispatch(new Object[]{fragment, mode}, -848138516, 848138522,
                        (int) System.currentTimeMillis());
                return true;
            } else if (itemId == R.id.send_scan) {
                ScanListFragment.dispatch(new Object[]{fragment}, -10859452, 10859459,
                        (int) System.currentTimeMillis());
            } else if (itemId == R.id.share_scan) {
                ScanListFragment.dispatch(new Object[]{fragment}, -379530370, 379530379,
                        (int) System.currentTimeMillis());
            }
            // The workers above run before these fields are cleared, so collectSelectedScans still
            // sees the selection.
            mode.finish();
            fragment.checkedItems = null;
            fragment.selectedCount = 0;
            return true;
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return handleActionItem(mode, item);
        }
    }

    /**
     * Read by onRequestPermissionsResult for codes 21, 22 and 24.
     */
    private long getPendingId() {
        return pendingId;
    }

    /**
     * Lets the static updateSelection reach the base class onItemChanged, which the override would
     * otherwise hide.
     */
    private void superOnItemChecked(int position, long id) {
        super.onItemChanged(position, id);
    }
}
