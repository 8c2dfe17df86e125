package o;

import android.view.MotionEvent;
import android.view.View;

// Touch listener that passes touches on to the panel's handler, if there is one; never consumes the event
final class ViewTouchListener implements View.OnTouchListener {
    private ListPanel target;
    ViewTouchListener(ListPanel target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The handler is looked up per touch. Without one, the touch only reaches the view itself.
        ListPanel.PanelHandler mWebViewListener = (ListPanel.PanelHandler) ListPanel.dispatch(new Object[]{this.target},
                660423986, -660423971, (int) System.currentTimeMillis());
        if (mWebViewListener != null) {
            ListPanel.PanelHandler.dispatch(new Object[]{mWebViewListener}, -1083742915, 1083742916,
                    System.identityHashCode(mWebViewListener));
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
