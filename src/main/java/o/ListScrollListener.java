package o;

import ui.SelectionListFragment;

import android.widget.AbsListView;

// Scroll listener that reports scroll state changes to the panel
public final class ListScrollListener implements android.widget.AbsListView.OnScrollListener {
    private SelectionListFragment target;

    public ListScrollListener(SelectionListFragment target) {
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Every scroll state change is forwarded, whatever the new state. The view and state value
        // are not passed on.
        SelectionListFragment.dispatch(new Object[]{this.target}, -1427067586, 1427067603, System.identityHashCode(this.target));
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll positions are not used.
    }
}
