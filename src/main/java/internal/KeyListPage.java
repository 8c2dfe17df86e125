package internal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.KeyManager;
import com.ralvelor.taginfo.database.provider.UserKeys;

import o.KeyListAdapter;
import o.SortDialog;
import o.SortHandler;
import com.ralvelor.taginfo.activities.KeyEditor;
import model.KeyEntry;
import o.KeyEditorFragmentBase;

/**
 * The key list of the key manager: the user's keys, by title, under the search filter of the
 * screen. The page tells its activity when it is ready, so the activity can hand it new intents,
 * refreshes and search requests.
 */
public class KeyListPage extends Fragment implements SortHandler {
    /** Activity that keeps the page once it is ready. */
    public interface Listener {
        void onPageReady(KeyListPage page);
    }

    private KeyListAdapter adapter;
    private String filter;
    private SortDialog.SortKey sortKey = SortDialog.SortKey.TITLE;
    private SortDialog.SortOrder sortOrder = SortDialog.SortOrder.ASC;
    private MenuItem searchItem;

    // The sum of code and key picks the target: 24 takes the activity's new intent (a search sets
    // the filter) and reloads; any other sum (17 after a key changed) reloads.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        KeyListPage page = (KeyListPage) args[0];
        if (code + key == 24 && page.getActivity() != null) {
            Intent intent = page.getActivity().getIntent();
            if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
                page.filter = intent.getStringExtra("query");
            }
        }
        page.reload();
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key manager's Sort item is answered here, by the key sort dialog.
        setHasOptionsMenu(true);
    }

    /**
     * The search item of the key manager's action bar: its text filters the keys by title, as an
     * ACTION_SEARCH query does.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        SearchView search = new SearchView(requireContext());
        search.setQueryHint(getString(R.string.search_hint));
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                filter = text;
                reload();
                return true;
            }
        });
        searchItem = menu.add(Menu.NONE, R.id.search_item, Menu.NONE, R.string.search_hint)
                .setIcon(R.drawable.abc_ic_search_api_material).setActionView(search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.keymanager_sort_by) {
            if (getParentFragmentManager().findFragmentByTag("fragment_sort_keys") == null) {
                SortDialog dialog = new SortDialog();
                dialog.setTargetFragment(this, 0);
                dialog.show(getParentFragmentManager(), "fragment_sort_keys");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SortDialog.SortKey getSortKey() {
        return sortKey;
    }

    @Override
    public SortDialog.SortOrder getSortOrder() {
        return sortOrder;
    }

    @Override
    public void setSortKey(SortDialog.SortKey key) {
        sortKey = key;
    }

    /** The dialog sets the order after the key: the list is sorted anew then. */
    @Override
    public void setSortOrder(SortDialog.SortOrder order) {
        sortOrder = order;
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView list = new ListView(context);
        TextView empty = new TextView(context);
        empty.setText(R.string.keylist_empty);
        empty.setPadding(32, 32, 32, 32);
        root.addView(empty);
        root.addView(list);
        list.setEmptyView(empty);
        if (getActivity() instanceof KeyManager) {
            adapter = new KeyListAdapter((KeyManager) getActivity(), null, new String[0], new int[0]);
            list.setAdapter(adapter);
            // A tapped key opens in the key editor, as KeyEditor's edit intent takes it.
            list.setOnItemClickListener((parent, row, position, id) -> {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                Intent edit = new Intent(getActivity(), KeyEditor.class);
                edit.setAction("TagInfo_KeyEditoredit_key");
                edit.putExtra("TagInfo_KeyEditorkey_data", KeyEntry.fromCursor(cursor));
                // The editor saves over this row.
                edit.putExtra(KeyEditorFragmentBase.ARG_KEY_ID, id);
                startActivity(edit);
            });
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onPageReady(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        super.onDestroyView();
    }

    /**
     * Search requested: clears the filter, so the list shows every key again, and opens the search
     * item for a new one.
     */
    public void startSearch() {
        filter = null;
        reload();
        if (searchItem != null) {
            searchItem.expandActionView();
        }
    }

    private void reload() {
        if (adapter == null || getContext() == null) {
            return;
        }
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(filter)) {
            selection = "title LIKE ?";
            selectionArgs = new String[]{"%" + filter + "%"};
        }
        Cursor cursor = getContext().getContentResolver().query(UserKeys.URI_COMPOUND, null, selection,
                selectionArgs, (sortKey == SortDialog.SortKey.TYPE ? "chip" : sortKey == SortDialog.SortKey.ENABLED
                        ? "enabled" : "title") + (sortOrder == SortDialog.SortOrder.DESC ? " DESC" : " ASC"));
        adapter.changeCursor(cursor);
    }
}
