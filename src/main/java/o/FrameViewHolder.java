/*
 * Builds RecyclerView view holders whose item view is a new FrameLayout filling its parent; the
 * private constructor leaves create as the only way to get one.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    static FrameViewHolder create(ViewGroup viewGroup) {
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A generated id cannot clash with resource ids, and disabled saving stops the framework
        // from storing or restoring this container's state.
        frameLayout.setId(View.generateViewId());
        frameLayout.setSaveEnabled(false);
        return new FrameViewHolder(frameLayout);
    }

    private FrameViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
