package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    static FrameViewHolder create(ViewGroup viewGroup) {
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // Both dimensions are set to -1, which is MATCH_PARENT.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.setId(View.generateViewId());
        // The frame neither saves nor restores its own view state.
        frameLayout.setSaveEnabled(false);
        return new FrameViewHolder(frameLayout);
    }

    private FrameViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
