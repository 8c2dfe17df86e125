package o;

import android.view.View;

// Click listener that passes clicks on to the panel's handler, if there is one
final class ViewClickListener implements View.OnClickListener {
    private ListPanel target;
    ViewClickListener(ListPanel target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The handler is fetched from the panel on every click, so a handler set or cleared later
        // takes effect. With none, the click is dropped.
        ListPanel.PanelHandler mWebViewListener = (ListPanel.PanelHandler) ListPanel.dispatch(new Object[]{this.target},
                660423986, -660423971, (int) System.currentTimeMillis());
        if (mWebViewListener != null) {
            ListPanel.PanelHandler.dispatch(new Object[]{mWebViewListener}, 1277427341, -1277427336,
                    System.identityHashCode(mWebViewListener));
        }
    }
}
