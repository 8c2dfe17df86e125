package o;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.ScanHistory;

/**
 * The scan-history list of the history screen: the rows of the scan history under the stored
 * filter, in the default sort order. A row opens on the scan screen. The fragment registers itself
 * with its activity, which hands it the intents and search requests it does not handle.
 */
public class ScanCallback extends ContentFragment implements AdapterView.OnItemClickListener {
    /** Activity that keeps the list to hand it intents, results and search requests. */
    public interface Listener {
        void setScanCallback(ScanCallback callback);
    }

    private ListView listView;
    private SimpleCursorAdapter adapter;

    // The sum of code and key picks the target: 24 takes the activity's new intent (a search stores
    // its query as the filter) and reloads; any other sum reloads.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        ScanCallback callback = (ScanCallback) args[0];
        if (code + key == 24 && callback.getActivity() != null) {
            Intent intent = callback.getActivity().getIntent();
            if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
                PrefsHelper.dispatch(new Object[]{intent.getStringExtra("query")}, 2123430383, -2123430359, seed);
            }
        }
        callback.reload();
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            ((Listener) context).setScanCallback(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).setScanCallback(null);
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new SimpleCursorAdapter(inflater.getContext(), R.layout.scandb_list_item, null,
                new String[]{"title", "uid", "time"}, new int[]{R.id.scanTitle, R.id.scan_uid, R.id.scan_time}, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.scanlist_empty);
        empty.setPadding(32, 32, 32, 32);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(empty);
        root.addView(listView);
        listView.setEmptyView(empty);
        return root;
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
     * Queries the scan history under the stored filter and shows it.
     */
    void reload() {
        if (adapter == null || getContext() == null) {
            return;
        }
        String selection = null;
        String[] selectionArgs = null;
        String filter = (String) PrefsHelper.dispatch(new Object[0], -2123430383, 2123430406, 0);
        if (!TextUtils.isEmpty(filter) && !DataHelper.isBlank(filter)) {
            selectionArgs = (String[]) DataHelper.dispatch(new Object[]{filter}, 846733819, -846733815, 0);
            selection = (String) DataHelper.dispatch(new Object[]{ActivityHelper.FILTER_COLUMN}, 1110083301,
                    -1110083289, 0);
        }
        String sortOrder = (String) ActivityHelper.dispatch(new Object[0], -403329049, 403329076, 0);
        Cursor cursor = (Cursor) DataHelper.dispatch(new Object[]{getContext().getContentResolver(),
                ScanHistory.CONTENT_URI, selection, selectionArgs, sortOrder}, 204882244, -204882221, 0);
        adapter.changeCursor(cursor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityHelper.dispatch(new Object[]{adapter.getCursor(), Long.valueOf(id), getActivity()}, 475981642,
                -475981608, position);
    }
}
