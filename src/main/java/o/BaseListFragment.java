package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralvelor.taginfo.R;

import core.BaseFragment;

/**
 * A report page made of a list: its view (rootView), the list in it (listView) and the source of
 * its adapter (adapterSource). The list is filled anew each time the page comes on screen.
 */
public abstract class BaseListFragment extends BaseFragment {
    protected View rootView;
    protected ListView listView;
    protected ScanController adapterSource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scan_view_page, container, false);
        listView = (ListView) rootView.findViewById(android.R.id.list);
        adapterSource = (ScanController) ScanController.dispatch(new Object[0], 675482590, -675482551,
                (int) System.currentTimeMillis());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    public abstract void refreshList();
}
