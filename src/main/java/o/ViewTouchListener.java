package o;

import android.view.MotionEvent;
import android.view.View;

import ui.SelectionListFragment;

// Touch listener that passes touches on to the panel's handler, if there is one; never consumes the event
public final class ViewTouchListener implements View.OnTouchListener {
    private SelectionListFragment target;
    public ViewTouchListener(SelectionListFragment target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The handler is looked up per touch. Without one, the touch only reaches the view itself.
        SelectionListFragment.UiHandler mWebViewListener = (SelectionListFragment.UiHandler) SelectionListFragment.dispatch(new Object[]{this.target},
                660423986, -660423971, (int) System.currentTimeMillis());
        if (mWebViewListener != null) {
            SelectionListFragment.UiHandler.dispatch(new Object[]{mWebViewListener}, -1083742915, 1083742916,
                    System.identityHashCode(mWebViewListener));
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
