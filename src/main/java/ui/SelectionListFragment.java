/*
 * Backs a list of content-provider rows that the user can check in an action mode and delete
 * behind an undo bar. Helpers such as refreshList, deleteSelected and startActionMode forward
 * their arguments in an Object array through dispatch to static implementations. A delete runs in
 * stages. First deleteSelected stores the filter, collects the checked rows' _id values into
 * pendingIds and shows the list without them. Then showUndoBar starts a UiHandler whose messages
 * end the stage, either by deleting those ids through the ContentResolver or by dropping them,
 * after which the list is reloaded and all selection state is cleared. Queries go through
 * requeryCursor, which filters contentUri with a LIKE clause over searchColumns unless the filter
 * is empty or holds a parent reference.
 */
package ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.dialogs.listener.SortDialogListener;

import database.CheckedPositionCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import o.CancelRunnable;
import o.ItemLongClickListener;
import o.ListScrollListener;
import o.PrefsHelper;
import o.SelectionToggle;
import o.ToastHelper;
import o.ViewClickListener;
import o.ViewTouchListener;

import popup.ListPopupHelper;

/**
 * List fragment with multi-selection through an action mode and deletion of the
 * selected items behind an undo bar.
 */
public abstract class SelectionListFragment extends BaseListFragment implements SortDialogListener,
        ListPopupHelper.SelectionListener {
    /**
     * Passed to startSupportActionMode; its callbacks inflate actionMenuRes and drop the selection
     * when the mode ends.
     */
    protected ActionModeCallback actionCallback;
    /**
     * Non-null only while the selection action mode runs: startActionMode sets it, hasActionMenu
     * and onStart test it, and onDestroyActionMode clears it.
     */
    public ActionMode menuHost;
    protected int actionMenuRes;
    protected ContentResolver contentResolver;
    /**
     * Checked cursor positions, not row ids, copied back from the adapter; null when no selection
     * is held, which makes startActionMode skip handing a selection to the adapter.
     */
    protected SparseBooleanArray checkedItems;
    protected Enum viewMode;
    /**
     * Handler of the current undo bar, replaced by each showUndoBar; null until the first delete.
     */
    private UiHandler uiHandler;
    protected int bottomButtonId;
    protected SelectionAdapter adapter;
    /**
     * Columns matched by the search; buildWhereClause gives each one LIKE placeholder.
     */
    protected String[] searchColumns;
    protected FragmentActivity activity;
    protected int actionLayoutId;
    protected int countTextId;
    private SelectionToggle selectedBar;
    private TextView emptyTextView;
    /**
     * Inflated in onCreateView, so it must be set first; it must hold bottomBarId, whose view must
     * hold bottomButtonId and countTextId.
     */
    protected int layoutResId;
    protected int bottomBarId;
    private View bottomBar;
    /**
     * Ids of rows hidden behind the undo bar and not yet deleted; null when no delete is pending,
     * which also tells onSaveInstanceState there is nothing to save.
     */
    private List<Long> pendingIds;
    protected int emptyListId;
    protected Enum sortMode;
    /**
     * Current query result; requeryCursor replaces it and hideSelectedItems wraps it in a
     * CheckedPositionCursor.
     */
    protected Cursor cursor;
    protected int actionButtonId;
    protected Uri contentUri;
    /**
     * Number of checked rows, refreshed from the adapter on each selection change; showUndoBar
     * also reads it as the number of rows just hidden.
     */
    public int selectedCount = 0;

    // Routes a call to the implementation selected by the key pair.
    public static Object dispatch(Object[] args, int key, int keyOffset, int salt) {
        // Each case hands the array to one static implementation and returns its result, which is
        // null for those that yield no value; a switch value with no case runs startActionMode.
        int notKey = ~key;
        int notSaltOrOffset = ~(salt | keyOffset);
        Object result;
        switch (key * -109 + keyOffset * 111 + (notKey | notSaltOrOffset) * -220
                + (notSaltOrOffset | ~(key | keyOffset)) * 220
                + (~(key | ~keyOffset) | ~(notKey | keyOffset)) * 110) {
            case 1:
                result = showDeletedCount(args);
                break;
            case 2:
                result = updateSelectedTitle(args);
                break;
            case 3:
                result = currentSortMode(args);
                break;
            case 4:
                result = buildSearchArgsImpl(args);
                break;
            case 5:
                result = getMenuOrNull(args);
                break;
            case 6:
                result = reloadCursor(args);
                break;
            case 7:
                result = deletePendingImpl(args);
                break;
            case 8:
                result = clearActionHost(args);
                break;
            case 9:
                result = getBottomBar(args);
                break;
            case 10:
                result = setSortMode(args);
                break;
            case 11:
                result = finishDeleteFromHandler(args);
                break;
            case 12:
                result = buildWhereClauseImpl(args);
                break;
            case 13:
                result = deleteSelectedImpl(args);
                break;
            case 14:
                result = runQuery(args);
                break;
            case 15:
                result = getUiHandler(args);
                break;
            case 16:
                result = clearCheckedItemsImpl(args);
                break;
            case 17:
                result = commitPendingImpl(args);
                break;
            case 18:
                result = isActionModeActive(args);
                break;
            case 19:
                result = currentViewMode(args);
                break;
            case 20:
                result = setViewMode(args);
                break;
            case 21:
                result = applyFilter(args);
                break;
            case 22:
                result = containsParentRef(args);
                break;
            case 23:
                result = queryCursor(args);
                break;
            case 24:
                result = reloadCursorInstance(args);
                break;
            case 25:
                result = isAllSelected(args);
                break;
            default:
                result = startActionMode(args);
                break;
        }
        return result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = getActivity();
        contentResolver = context.getContentResolver();

        // An activity implementing FragmentHost gets a reference to this fragment on each attach.
        if (context instanceof FragmentHost) {
            ((FragmentHost) context).bindFragment(this);
        }

        // The retained instance keeps cursor, selection, pending ids and menuHost across
        // configuration changes, which onStart and onCreateView rely on.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);
        if (view == null) {
            throw new NullPointerException("Cannot inflate mListFragmentLayoutId");
        }
        bottomBar = view.findViewById(bottomBarId);

        emptyTextView = (TextView) view.findViewById(android.R.id.empty);
        // Saved positions are put back only when the retained fields still hold a selection;
        // checkedItems is then rebuilt from the saved positions and selectedCount becomes their
        // number.
        if (savedInstanceState != null) {
            int[] selectedItemIds = savedInstanceState.getIntArray("ListFragment2bdeleted");
            if (selectedItemIds != null && selectedItemIds.length > 0) {
                requeryCursor();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        if (checkedItems != null) {
                            if (selectedCount != 0) {
                                selectedCount = selectedItemIds.length;
                                checkedItems = new SparseBooleanArray();
                                int i = 0;
                                while (i < selectedCount) {
                                    checkedItems.put(selectedItemIds[i], true);
                                    i += 1;
                                }
                            }
                        }
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ListView view = getListView();
        view.setFastScrollEnabled(true);
        view.setSmoothScrollbarEnabled(false);
        // Listeners and the query are set up again on each start; the bottom bar stays hidden
        // until a delete shows it.
        refreshList();
        setHasOptionsMenu(true);
        ItemLongClickListener listener = new ItemLongClickListener(this);
        view.setOnItemLongClickListener(listener);
        bottomBar.setVisibility(View.GONE);
        bottomBar.setOnTouchListener(new ViewTouchListener(this));

        Button cancelButton = (Button) bottomBar.findViewById(bottomButtonId);
        cancelButton.setOnClickListener(new ViewClickListener(this));
        view.setOnScrollListener(new ListScrollListener(this));
        // A retained action mode is started again so its custom view and toggle are rebuilt;
        // otherwise a selection left without an action mode is deleted at once behind a fresh undo
        // bar.
        if (menuHost != null) {
            startActionMode();
            return;
        }
        if (selectedCount > 0) {
            if (checkedItems != null) {
                deleteSelected();
                // postCancelNow raises the new handler's count by one and schedules a
                // CancelRunnable for it.
                this.uiHandler.postCancelNow();
            }
        }
    }

    @Override
    public void onPause() {
        // Marking the handler dismissed stops any later message from hiding the bar or clearing
        // state; the pending ids are then deleted directly here.
        if (this.uiHandler != null) {
            this.uiHandler.scheduleCancel();
        }
        deletePendingItems();
        // The search stored on pause is the filter in force: a cleared search, or one that shows no
        // row (all its rows deleted, or none found), stores none, so the history opens on its scans.
        submittedQuery = cursor.getCount() == 0 ? "" : getFilterText();
        super.onPause();
    }

    @Override
    public void onDetach() {
        // The cursor is closed before the activity stops managing it.
        cursor.close();
        activity.stopManagingCursor(cursor);
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a delete pending behind the undo bar is saved. Its queued messages are dropped so
        // the handler cannot commit or undo after the state is taken, and the checked positions go
        // under the key that onCreateView reads.
        if (pendingIds != null) {
            uiHandler.removeCallbacksAndMessages(null);
            int[] selectedItemIds = new int[selectedCount];
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    if (checkedItems != null) {
                        if (selectedCount != 0) {
                            int i = 0;
                            // The cursor is walked in order and the walk stops once selectedCount
                            // checked positions are found, keeping writes inside the array;
                            // example: positions 1 and 4 checked with selectedCount 2 give [1, 4].
                            do {
                                int index = cursor.getPosition();
                                if (checkedItems.get(index)) {
                                    selectedItemIds[i] = index;
                                    i++;
                                }
                                if (i >= selectedCount) {
                                    break;
                                }
                            } while (cursor.moveToNext());
                            outState.putIntArray("ListFragment2bdeleted", selectedItemIds);
                        }
                    }
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    private static Object startActionMode(Object[] args) {
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        // Any delete waiting behind the undo bar is committed first, so its rows are gone before
        // new ones can be checked.
        fragment.commitPendingDelete();
        // With the search field open, the filter text is set again while the list's scroll offset
        // is kept.
        if (fragment.isSearchItemExpanded()) {
            ListView view = fragment.getListView();
            int scrollY = view.getScrollY();
            String filter = fragment.getFilterText();
            fragment.setQueryText(filter);
            view.setScrollY(scrollY);
        }
        // startSupportActionMode calls actionCallback.onCreateActionMode, which inflates the menu
        // and updates it with the adapter's count.
        ActionMode receiver = ((AppCompatActivity) fragment.getActivity())
                .startSupportActionMode(fragment.actionCallback);
        fragment.menuHost = receiver;
        LayoutInflater inflater = LayoutInflater.from(fragment.activity);
        View actionView = inflater.inflate(fragment.actionLayoutId, null);
        if (actionView == null) {
            throw new NullPointerException("Cannot inflate mActionModeLayoutId");
        }
        fragment.menuHost.setCustomView(actionView);
        fragment.selectedBar = new SelectionToggle(fragment.activity,
                (Button) actionView.findViewById(fragment.actionButtonId), fragment);
        // A stored selection, restored or retained, is handed to the adapter, then selectedCount
        // and the menu are updated from the adapter's count; with no selection, the adapter gets a
        // call with only itself.
        SparseBooleanArray checked = fragment.checkedItems;
        if (checked != null) {
            SelectionAdapter selection = fragment.adapter;
            SelectionAdapter.dispatch(new Object[]{selection, checked}, -458187547, 458187552,
                    System.identityHashCode(selection));
            selection = fragment.adapter;
            fragment.selectedCount = ((Integer) SelectionAdapter.dispatch(new Object[]{selection}, -1566445288,
                    1566445295, System.identityHashCode(selection))).intValue();
            Menu menu = fragment.menuHost.getMenu();
            fragment.updateActionMenu(menu, fragment.selectedCount);
        } else {
            SelectionAdapter selection = fragment.adapter;
            SelectionAdapter.dispatch(new Object[]{selection}, 1147581950, -1147581948,
                    System.identityHashCode(selection));
        }
        fragment.updateSelectionTitle();
        return null;
    }

    protected void onItemChanged(int position, long id) {
        // The tapped position goes to the adapter, then its checked positions and count are copied
        // back. Example: a count going from 0 to 1 with no menuHost starts the action mode, and a
        // count going from 1 to 0 with a menuHost finishes it.
        SelectionAdapter.dispatch(new Object[]{this.adapter, Integer.valueOf(position)}, -651811557, 651811561,
                position);
        SelectionAdapter selection = this.adapter;
        this.checkedItems = (SparseBooleanArray) SelectionAdapter.dispatch(new Object[]{selection}, 2075744017,
                -2075744008, System.identityHashCode(selection));
        selection = this.adapter;
        int count = this.selectedCount = ((Integer) SelectionAdapter.dispatch(new Object[]{selection}, -1566445288,
                1566445295, System.identityHashCode(selection))).intValue();
        boolean hasSelection = count > 0;
        if (hasSelection) {
            if (menuHost == null) {
                startActionMode();
                return;
            }
        }
        if (!hasSelection) {
            if (menuHost != null) {
                menuHost.finish();
            }
        }
    }

    private static Object isActionModeActive(Object[] args) {
        // Backs hasActionMenu.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        return fragment.menuHost != null;
    }

    private static Object getMenuOrNull(Object[] args) {
        // Backs getMenu; yields null outside the action mode.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        Menu menu = null;
        if (fragment.hasActionMenu()) {
            menu = fragment.menuHost.getMenu();
        }
        return menu;
    }

    private static Object runQuery(Object[] args) {
        // Backs hideSelectedItems. pendingIds is set to a new list before any check, so even with
        // no cursor or no checked row a delete counts as pending afterwards.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        fragment.pendingIds = new ArrayList<>();
        Cursor cursor = fragment.cursor;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (fragment.checkedItems != null) {
                    if (fragment.selectedCount == 0) {
                        return null;
                    }
                    // Collects the _id of each checked position, stopping once selectedCount have
                    // been found.
                    int found = 0;
                    do {
                        SparseBooleanArray checked = fragment.checkedItems;
                        int position = fragment.cursor.getPosition();
                        if (checked.get(position)) {
                            found++;
                            long itemId = fragment.cursor.getLong(fragment.cursor.getColumnIndex("_id"));
                            fragment.pendingIds.add(Long.valueOf(itemId));
                        }
                        if (found >= fragment.selectedCount) {
                            break;
                        }
                    } while (fragment.cursor.moveToNext());
                    // The list is reloaded and the fresh cursor wrapped with a copy of the checked
                    // positions, so later changes to checkedItems do not reach the wrapper; the
                    // scroll offset is put back afterwards.
                    int scrollY = fragment.getListView().getScrollY();
                    fragment.requeryCursor();
                    CheckedPositionCursor filtered = new CheckedPositionCursor(fragment.cursor, fragment.checkedItems.clone());
                    fragment.cursor = filtered;
                    fragment.refreshCursor();
                    fragment.getListView().scrollTo(0, scrollY);
                }
            }
        }
        return null;
    }

    private static Object queryCursor(Object[] args) {
        // Backs queryContent; a null projection returns all columns.
        ContentResolver resolver = (ContentResolver) args[0];
        Uri uri = (Uri) args[1];
        String selection = (String) args[2];
        String[] selectionArgs = (String[]) args[3];
        String sortOrder = (String) args[4];
        return resolver.query(uri, null, selection, selectionArgs, sortOrder);
    }

    private static Object reloadCursor(Object[] args) {
        // Backs requeryCursor.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        Cursor oldCursor = fragment.cursor;
        if (oldCursor != null) {
            fragment.activity.stopManagingCursor(oldCursor);
        }
        if (fragment.activity == null) {
            return null;
        }
        String filter = fragment.getFilterText();
        String[] selectionArgs;
        String selection;
        // An empty filter, or one holding a parent reference, queries every row; otherwise each
        // search column is matched against the pattern, e.g. filter "tag" binds %tag% to every
        // placeholder.
        if (!isParentPath(filter) && !TextUtils.isEmpty(filter)) {
            selectionArgs = buildSearchArgs(filter);
            selection = buildWhereClause(fragment.searchColumns);
        } else {
            selectionArgs = null;
            selection = null;
        }
        Cursor newCursor = queryContent(fragment.contentResolver, fragment.contentUri, selection, selectionArgs,
                fragment.getOrderBy());
        fragment.cursor = newCursor;
        // The toast appears only for a filtered search that found nothing.
        if (selection != null && newCursor != null) {
            if (newCursor.getCount() == 0) {
                if (fragment.emptyTextView != null) {
                    Toast.makeText(fragment.getContext(), "No Results Found.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The activity manages the new cursor until the next reload or onDetach stops it.
        fragment.activity.startManagingCursor(fragment.cursor);
        return null;
    }

    private static Object containsParentRef(Object[] args) {
        // Backs isParentPath; example: "a..b" gives true, "a/b" gives false, and null gives false.
        String path = (String) args[0];
        String[] parentRefs = new String[3];
        parentRefs[0] = "..";
        parentRefs[1] = "../";
        parentRefs[2] = "\\";
        List<String> asList = Arrays.asList(parentRefs);
        if (path != null) {
            Iterator<String> it = asList.iterator();
            while (it.hasNext()) {
                if (path.contains(it.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object reloadCursorInstance(Object[] args) {
        // Backs refreshList: queries again, then lets the subclass rebind the list through
        // refreshCursor.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        fragment.requeryCursor();
        fragment.refreshCursor();
        return null;
    }

    private static Object deleteSelectedImpl(Object[] args) {
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        // The rebuilt menu's search reloads the stored query, so the filter in force is stored
        // first and the search shows it again.
        PrefsHelper.dispatch(new Object[]{fragment.getFilterText()}, -1734604963, 1734604987,
                (int) System.currentTimeMillis());
        fragment.activity.invalidateOptionsMenu();
        // hideSelectedItems fills pendingIds and hides those rows; showUndoBar then shows their
        // count and starts the handler that ends the delete.
        fragment.hideSelectedItems();
        fragment.showUndoBar();
        return null;
    }

    private static Object commitPendingImpl(Object[] args) {
        // Backs commitPendingDelete. With a handler, a commit message is queued; the deletion
        // happens when the handler processes it, not before this returns, and not at all if the
        // handler's count has already reached zero.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        UiHandler handler = fragment.uiHandler;
        if (handler != null) {
            handler.commitNow();
        }
        return null;
    }

    private static Object clearCheckedItemsImpl(Object[] args) {
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        // Backs setSelectionMode, reached from the undo handler with true to delete the pending
        // rows and false to bring them back.
        boolean commit = (Boolean) args[1];
        // When committing with a missing cursor, an error toast is shown and the selection and
        // pendingIds are kept unchanged. An empty cursor commits: the rows hidden behind the undo
        // bar may be all it had, and the deletion runs from pendingIds.
        if (commit) {
            Cursor cursor = fragment.cursor;
            if (cursor == null) {
                ToastHelper.dispatch(new Object[]{fragment.activity, Integer.valueOf(R.string.toast_error_deleting)},
                        1340188267, -1340188260, R.string.toast_error_deleting);
                return null;
            }
            fragment.deletePendingItems();
        }
        // After a commit or an undo the list is reloaded and the menu rebuilt for the rows it shows
        // (an undo brings back rows whose delete hid Sort, Select and Search), all selection state
        // is cleared, and other parts of the app are told the content changed.
        fragment.refreshList();
        fragment.activity.invalidateOptionsMenu();
        fragment.checkedItems = null;
        fragment.selectedCount = 0;
        fragment.pendingIds = null;
        ContentChangeNotifier.notifyChanged(fragment.activity);
        return null;
    }

    private static Object deletePendingImpl(Object[] args) {
        // Backs deletePendingItems. Each pending id is deleted through the URI from getItemUri,
        // ids with no URI are skipped, and pendingIds becomes null so a second call does nothing.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        List<Long> ids = fragment.pendingIds;
        if (ids != null) {
            Iterator<Long> it = ids.iterator();
            while (it.hasNext()) {
                long longValue = it.next().longValue();
                Uri uri = fragment.getItemUri(longValue);
                if (uri != null) {
                    fragment.contentResolver.delete(uri, null, null);
                }
            }
            fragment.pendingIds = null;
        }
        return null;
    }

    private static Object showDeletedCount(Object[] args) {
        // Backs showUndoBar. Example: selectedCount 3 shows "3 deleted". A new UiHandler, starting
        // at a count of one, replaces any previous one, and schedulePost starts a CancelRunnable
        // for it.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        TextView textView = (TextView) fragment.bottomBar.findViewById(fragment.countTextId);
        textView.setText(String.format("%d deleted", new Object[]{fragment.selectedCount}));
        fragment.bottomBar.setVisibility(View.VISIBLE);
        UiHandler handler = new UiHandler(fragment);
        fragment.uiHandler = handler;
        handler.schedulePost();
        return null;
    }

    private static Object buildWhereClauseImpl(Object[] args) {
        // Backs buildWhereClause with one placeholder per column; example: {"a", "b"} gives "a
        // LIKE ? ESCAPE '/'  OR b LIKE ? ESCAPE '/' ", and an empty array gives an empty string.
        String[] columns = (String[]) args[0];
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                builder.append(" OR ");
            }
            builder.append(columns[i]);
            builder.append(" LIKE ? ESCAPE '/' ");
        }
        return builder.toString();
    }

    private static Object buildSearchArgsImpl(Object[] args) {
        // Backs buildSearchArgs. It returns four copies of one pattern, one per placeholder when
        // searchColumns has four columns; example: " a_b% " gives %a/_b/%%.
        String str = (String) args[0];
        StringBuilder sb = new StringBuilder("%");
        // Escape the LIKE wildcards with the '/' escape character of the where clause
        sb.append(str.trim().replace("/", "//").replace("%", "/%").replace("_", "/_"));
        sb.append("%");
        String pattern = sb.toString();
        return new String[]{pattern, pattern, pattern, pattern};
    }

    private static Object updateSelectedTitle(Object[] args) {
        // Backs updateSelectionTitle and does nothing before startActionMode has built the toggle.
        // It refreshes selectedCount from the adapter, titles the toggle "N selected", then passes
        // the toggle the count and whether every row is selected.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        if (fragment.selectedBar != null) {
            SelectionAdapter selection = fragment.adapter;
            fragment.selectedCount = ((Integer) SelectionAdapter.dispatch(new Object[]{selection}, -1566445288,
                    1566445295, System.identityHashCode(selection))).intValue();
            SelectionToggle bar = fragment.selectedBar;
            String title = fragment.selectedCount + " selected";
            SelectionToggle.dispatch(new Object[]{bar, title}, -1162578217, 1162578219, System.identityHashCode(bar));
            SelectionToggle currentBar = fragment.selectedBar;
            int count = fragment.selectedCount;
            boolean allSelected = fragment.adapter.isAllSelected();
            SelectionToggle.dispatch(new Object[]{currentBar, Integer.valueOf(count), Boolean.valueOf(allSelected)},
                    -1638544823, 1638544824, count);
        }
        return null;
    }

    private static Object getBottomBar(Object[] args) {
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        return fragment.bottomBar;
    }

    private static Object isAllSelected(Object[] args) {
        // Backs onSelect. select_all acts as a toggle: when every row is already selected, each
        // position gets one adapter call and the action mode is finished; otherwise each position
        // gets a different call. toggle_selection gives every position the same call that
        // onItemChanged makes for one.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        int itemId = ((Number) args[1]).intValue();
        boolean allSelected = fragment.adapter.isAllSelected();
        int count = fragment.adapter.getCount();
        if (itemId == R.id.select_all) {
            if (allSelected) {
                for (int i = 0; i < count; i++) {
                    SelectionAdapter.dispatch(new Object[]{fragment.adapter, Integer.valueOf(i)}, -898061501,
                            898061509, i);
                }
                fragment.menuHost.finish();
            } else {
                for (int i = 0; i < count; i++) {
                    SelectionAdapter.dispatch(new Object[]{fragment.adapter, Integer.valueOf(i)}, -1213299831,
                            1213299834, i);
                }
            }
        } else if (itemId == R.id.toggle_selection) {
            for (int i = 0; i < count; i++) {
                SelectionAdapter.dispatch(new Object[]{fragment.adapter, Integer.valueOf(i)}, -651811557,
                        651811561, i);
            }
        }
        fragment.updateSelectionTitle();
        // The menu is updated only while the action mode is still open, and the call always
        // reports the item handled.
        ActionMode receiver = fragment.menuHost;
        if (receiver != null) {
            Menu menu = receiver.getMenu();
            SelectionAdapter selection = fragment.adapter;
            int selected = ((Integer) SelectionAdapter.dispatch(new Object[]{selection}, -1566445288, 1566445295,
                    System.identityHashCode(selection))).intValue();
            fragment.updateActionMenu(menu, selected);
        }
        return true;
    }

    private static Object currentViewMode(Object[] args) {
        // Backs getSortOrder.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        return fragment.viewMode;
    }

    private static Object setViewMode(Object[] args) {
        // Backs setSortOrder: the mode is stored, then the list is reloaded with a query ordered
        // by getOrderBy.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        Enum mode = (Enum) args[1];
        fragment.viewMode = mode;
        fragment.refreshList();
        return null;
    }

    private static Object currentSortMode(Object[] args) {
        // Backs getSortField.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        return fragment.sortMode;
    }

    private static Object setSortMode(Object[] args) {
        // Backs setSortField, storing the mode and reloading the list like setSortOrder.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        Enum mode = (Enum) args[1];
        fragment.sortMode = mode;
        fragment.refreshList();
        return null;
    }

    private static Object applyFilter(Object[] args) {
        // Backs onFilterChanged. New text is stored and the list is reloaded only when the text
        // differs and holds no parent reference; the call always reports the filter handled.
        BaseListFragment fragment = (SelectionListFragment) args[0];
        String str = (String) args[1];
        if (!TextUtils.equals(fragment.filterText, str)) {
            fragment.filterText = str;
            if (!isParentPath(fragment.filterText)) {
                dispatch(new Object[]{fragment}, 105814264, -105814240, System.identityHashCode(fragment));
            }
        }
        return true;
    }

    private static Object getUiHandler(Object[] args) {
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        return fragment.uiHandler;
    }

    private static Object finishDeleteFromHandler(Object[] args) {
        // Reached from UiHandler once its count falls to zero, after the bottom bar is hidden.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        boolean commit = (Boolean) args[1];
        fragment.setSelectionMode(commit);
        return null;
    }

    private static Object clearActionHost(Object[] args) {
        // Reached from onDestroyActionMode, so the next checked row starts a new mode.
        SelectionListFragment fragment = (SelectionListFragment) args[0];
        fragment.menuHost = null;
        return null;
    }

    protected final void updateSelectionTitle() {
        dispatch(new Object[]{this}, -433374054, 433374056, System.identityHashCode(this));
    }

    protected final void startActionMode() {
        dispatch(new Object[]{this}, -1567785258, 1567785258, System.identityHashCode(this));
    }

    @Override
    public final void setSortOrder(Enum mode) {
        dispatch(new Object[]{this, mode}, -1337890022, 1337890042, System.identityHashCode(this));
    }

    @Override
    public final void setSortField(Enum mode) {
        dispatch(new Object[]{this, mode}, -267658525, 267658535, System.identityHashCode(this));
    }

    @Override
    public final boolean onFilterChanged(String filter) {
        return (Boolean) dispatch(new Object[]{this, filter}, 1355597392, -1355597371, System.identityHashCode(this));
    }

    @Override
    public final boolean onSelect(int itemId) {
        return (Boolean) dispatch(new Object[]{this, Integer.valueOf(itemId)}, 1128972330, -1128972305, itemId);
    }

    protected final boolean hasActionMenu() {
        return (Boolean) dispatch(new Object[]{this}, 292277563, -292277545, System.identityHashCode(this));
    }

    @Override
    public final Enum getSortOrder() {
        return (Enum) dispatch(new Object[]{this}, -1180392336, 1180392355, System.identityHashCode(this));
    }

    @Override
    public final Enum getSortField() {
        return (Enum) dispatch(new Object[]{this}, 4637231, -4637228, System.identityHashCode(this));
    }

    protected final Menu getMenu() {
        return (Menu) dispatch(new Object[]{this}, -713421894, 713421899, System.identityHashCode(this));
    }

    public final void refreshList() {
        dispatch(new Object[]{this}, 105814264, -105814240, System.identityHashCode(this));
    }

    protected final void deleteSelected() {
        dispatch(new Object[]{this}, 1173244569, -1173244556, System.identityHashCode(this));
    }

    public final void commitPendingDelete() {
        dispatch(new Object[]{this}, -1427067586, 1427067603, System.identityHashCode(this));
    }

    private void showUndoBar() {
        dispatch(new Object[]{this}, 962269062, -962269061, System.identityHashCode(this));
    }

    private void requeryCursor() {
        dispatch(new Object[]{this}, -2135789541, 2135789547, System.identityHashCode(this));
    }

    public static boolean isParentPath(String str) {
        return (Boolean) dispatch(new Object[]{str}, 1859630516, -1859630494, (int) System.currentTimeMillis());
    }

    private void hideSelectedItems() {
        dispatch(new Object[]{this}, 1120522306, -1120522292, System.identityHashCode(this));
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String selection,
            String[] selectionArgs, String sortOrder) {
        return (Cursor) dispatch(new Object[]{contentResolver, uri, selection, selectionArgs, sortOrder}, 204882244,
                -204882221, (int) System.currentTimeMillis());
    }

    private void deletePendingItems() {
        dispatch(new Object[]{this}, 2122781784, -2122781777, System.identityHashCode(this));
    }

    public static String[] buildSearchArgs(String str) {
        return (String[]) dispatch(new Object[]{str}, 846733819, -846733815, (int) System.currentTimeMillis());
    }

    public static String buildWhereClause(String[] columns) {
        return (String) dispatch(new Object[]{columns}, 1110083301, -1110083289, (int) System.currentTimeMillis());
    }

    private void setSelectionMode(boolean commit) {
        dispatch(new Object[]{this, Boolean.valueOf(commit)}, -1824947686, 1824947702, System.identityHashCode(this));
    }

    /**
     * Called with the selected count when the action mode is created or restored and after each
     * onSelect.
     */
    protected abstract void updateActionMenu(Menu menu, int count);

    /**
     * A null result skips that row's delete.
     */
    protected abstract Uri getItemUri(long id);

    /**
     * Rebinds the list to cursor after each requery in refreshList and hideSelectedItems.
     */
    protected abstract void refreshCursor();

    protected abstract String getOrderBy();

    protected abstract class ActionModeCallback implements ActionMode.Callback {
        private SelectionListFragment outer = SelectionListFragment.this;

        @Override
        public boolean onCreateActionMode(ActionMode receiver, Menu menu) {
            // The menu is inflated and updated for the adapter's current count each time a mode
            // starts.
            receiver.getMenuInflater().inflate(outer.actionMenuRes, menu);
            SelectionListFragment fragment = outer;
            SelectionAdapter adapter = fragment.adapter;
            fragment.updateActionMenu(menu,
                    ((Integer) SelectionAdapter.dispatch(new Object[]{adapter}, -1566445288, 1566445295,
                            System.identityHashCode(adapter))).intValue());
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Ending the mode, by the user or by finish, drops the selection, gives the adapter
            // its no-selection call and clears menuHost.
            outer.checkedItems = null;
            outer.selectedCount = 0;
            SelectionAdapter adapter = outer.adapter;
            SelectionAdapter.dispatch(new Object[]{adapter}, 1147581950, -1147581948, System.identityHashCode(adapter));
            SelectionListFragment.dispatch(new Object[]{outer}, 736527458, -736527450,
                    (int) System.currentTimeMillis());
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returns false, so the menu is left as it is on prepare.
            return false;
        }
    }

    public interface FragmentHost {
        /**
         * onAttach calls this on an activity implementing it.
         */
        void bindFragment(SelectionListFragment listFragment);
    }

    /**
     * Ends a pending delete on its looper: messages lower or raise a count, and when it reaches
     * zero the bottom bar is hidden and the fragment either deletes the pending rows or restores
     * them.
     */
    public static final class UiHandler extends Handler {
        /**
         * Holds on the undo bar; once it reaches zero, every later message is ignored.
         */
        private int pendingCount = 1;
        /**
         * Set by scheduleCancel; afterwards reaching zero no longer touches the fragment.
         */
        private boolean dismissed = false;
        private final SelectionListFragment owner;

        // Routes a call to the implementation selected by the key pair.
        public static Object dispatch(Object[] args, int key, int keyOffset, int salt) {
            // Each case hands the array to one static implementation; a switch value with no case
            // handles a message.
            int notKey = ~key;
            int offsetOrSalt = keyOffset | salt;
            int selector = key * -464 + keyOffset * -929 + (~offsetOrSalt | notKey) * -465
                    + (keyOffset | ~(salt | notKey)) * 930 + (notKey | offsetOrSalt) * 465;
            switch (selector) {
                case 1:
                    return sendCancelMessage(args);
                case 2:
                    return sendTickMessage(args);
                case 3:
                    return post(args);
                case 4:
                    return markDismissed(args);
                case 5:
                    return sendDismissMessage(args);
                default:
                    return handleMessageImpl(args);
            }
        }

        public UiHandler(SelectionListFragment owner) {
            this.owner = owner;
        }

        private static Object handleMessageImpl(Object[] args) {
            UiHandler handler = (UiHandler) args[0];
            Message message = (Message) args[1];
            // Message 1 (undo) and 2 (commit) set the count to zero, 3 lowers it with commit and 4
            // raises it, and any other value sets it to zero without commit. Example: starting at
            // 1, a 4 makes 2, and a 3 then makes 1, so nothing happens until another 3 commits.
            if (handler.pendingCount > 0) {
                int what = message.what;
                boolean commit;
                if (what == 1) {
                    handler.pendingCount = 0;
                    commit = false;
                } else if (what == 2) {
                    handler.pendingCount = 0;
                    commit = true;
                } else if (what == 3) {
                    handler.pendingCount = handler.pendingCount - 1;
                    commit = true;
                } else if (what == 4) {
                    handler.pendingCount = handler.pendingCount + 1;
                    commit = false;
                } else {
                    handler.pendingCount = 0;
                    commit = false;
                }
                if (handler.pendingCount == 0) {
                    if (!handler.dismissed) {
                        View bar = (View) SelectionListFragment.dispatch(new Object[]{handler.owner}, -1442812819,
                                1442812828, (int) System.currentTimeMillis());
                        bar.setVisibility(View.GONE);
                        SelectionListFragment.dispatch(new Object[]{handler.owner, Boolean.valueOf(commit)},
                                -122290263, 122290274, (int) System.currentTimeMillis());
                    }
                }
            }
            return null;
        }

        private static Object post(Object[] args) {
            // Backs schedulePost.
            UiHandler handler = (UiHandler) args[0];
            CancelRunnable runnable = new CancelRunnable(handler);
            CancelRunnable.dispatch(new Object[]{runnable}, -1702639991, 1702639991,
                    System.identityHashCode(runnable));
            return null;
        }

        private static Object sendCancelMessage(Object[] args) {
            // Backs postCancelNow: raises the count by one, then schedules a CancelRunnable like
            // schedulePost.
            Handler handler = (UiHandler) args[0];
            Message message = new Message();
            message.what = 4;
            handler.sendMessage(message);
            dispatch(new Object[]{handler}, 1627979459, -1627979456, System.identityHashCode(handler));
            return null;
        }

        private static Object sendDismissMessage(Object[] args) {
            // Backs undo: the count drops to zero without commit, so the hidden rows return and
            // pendingIds is dropped.
            Handler handler = (UiHandler) args[0];
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            return null;
        }

        private static Object sendTickMessage(Object[] args) {
            // Backs commitNow: the count drops to zero with commit, deleting the pending rows.
            Handler handler = (UiHandler) args[0];
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
            return null;
        }

        private static Object markDismissed(Object[] args) {
            // Backs scheduleCancel.
            UiHandler handler = (UiHandler) args[0];
            handler.dismissed = true;
            return null;
        }

        public final void undo() {
            dispatch(new Object[]{this}, 1277427341, -1277427336, System.identityHashCode(this));
        }

        public final void scheduleCancel() {
            dispatch(new Object[]{this}, -625794741, 625794745, System.identityHashCode(this));
        }

        public final void schedulePost() {
            dispatch(new Object[]{this}, 1627979459, -1627979456, System.identityHashCode(this));
        }

        public final void postCancelNow() {
            dispatch(new Object[]{this}, -1083742915, 1083742916, System.identityHashCode(this));
        }

        @Override
        public final void handleMessage(Message message) {
            dispatch(new Object[]{this, message}, 342714115, -342714115, System.identityHashCode(this));
        }

        public final void commitNow() {
            dispatch(new Object[]{this}, 32765110, -32765108, System.identityHashCode(this));
        }
    }
}
