/*
 * Passes a view click on to the panel: it asks SelectionListFragment.dispatch for the panel's
 * UiHandler and, if one comes back, calls the handler's own dispatch with the handler as its only
 * argument.
 */
package o;

import android.view.View;

import ui.SelectionListFragment;

// Click listener that passes clicks on to the panel's handler, if there is one
public final class ViewClickListener implements View.OnClickListener {
    private SelectionListFragment target;
    public ViewClickListener(SelectionListFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        SelectionListFragment.UiHandler mWebViewListener = (SelectionListFragment.UiHandler) SelectionListFragment.dispatch(new Object[]{this.target},
                660423986, -660423971, (int) System.currentTimeMillis());
        // No handler yet means the click is dropped.
        if (mWebViewListener != null) {
            SelectionListFragment.UiHandler.dispatch(new Object[]{mWebViewListener}, 1277427341, -1277427336,
                    System.identityHashCode(mWebViewListener));
        }
    }
}
