package ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import o.QueryListFragment;

/**
 * List page with the search item of QueryListFragment: the list is the view android.R.id.list of
 * the subclass's layout, and each change of the search text becomes the list's filter.
 */
public abstract class BaseListFragment extends QueryListFragment {
    protected String filterText = "";
    private ListView listView;

    public ListView getListView() {
        ListView list = (ListView) getView().findViewById(android.R.id.list);
        if (list != listView) {
            listView = list;
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClick(view, position, id);
                }
            });
        }
        return list;
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    public void onListItemClick(View view, int position, long id) {
    }

    public final void handleItemLongClick(int position, long id) {
        onItemChanged(position, id);
    }

    protected String getFilterText() {
        return filterText;
    }

    /** Empties the search text, which shows the whole list again (QueryListFragment sum 4). */
    protected final void resetSearch() {
        QueryListFragment.dispatch(new Object[]{this}, 697456704, -697456700, System.identityHashCode(this));
    }

    /**
     * Text is typed, or cleared by closing the search, while the search item is expanded. An empty
     * text while it is collapsed comes from the search view of a rebuilt menu (invalidateOptionsMenu)
     * restoring its state: the list keeps its filter (a search or Find similar) and the rows
     * hidden behind the undo bar.
     */
    @Override
    public boolean onQueryTextChange(String text) {
        if (TextUtils.isEmpty(text) && !isSearchItemExpanded()) {
            return true;
        }
        return onFilterChanged(text);
    }

    protected abstract void onItemChanged(int position, long id);

    public abstract boolean onFilterChanged(String filter);
}
