/*
 * Wraps a list item view and keeps a per-id map of its child views, so repeat lookups skip
 * findViewById. The constructor pre-fills the map with the title, summary, icon and both
 * icon-frame ids, and also keeps the item's background and the title's text colors. findCachedView
 * serves any other id on demand. The two public flags are plain state that is read back through
 * their getters.
 */
package app;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.preference.R;

/**
 * RecyclerView ViewHolder that handles view-caching
 * logic. Staves off against unnecessary findViewById() calls.
 */
public final class CachingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    /**
     * Keyed by view id. A null stored by the constructor reads as a miss, so findCachedView
     * searches for that id again.
     */
    private final SparseArray<View> cachedViews;

    public boolean primaryFlag;
    public boolean secondaryFlag;

    final Drawable background;
    ColorStateList titleTextColors;

    CachingViewHolder(View itemView) {
        super(itemView);

        cachedViews = new SparseArray<>(4);

        final TextView title = (TextView) itemView.findViewById(android.R.id.title);
        cachedViews.put(android.R.id.title, title);
        cachedViews.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        cachedViews.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        cachedViews.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        cachedViews.put(android.R.id.icon_frame, itemView.findViewById(android.R.id.icon_frame));

        background = itemView.getBackground();

        // titleTextColors stays null when the layout has no title view.
        if (title != null) {
            titleTextColors = title.getTextColors();
        }
    }

    public final View findCachedView(int id) {
        final View cached = cachedViews.get(id);
        if (cached != null) {
            return cached;
        } else {
            // On a miss, the view is searched for again. A null result is not stored, so every
            // later call for that id searches again.
            View v = itemView.findViewById(id);
            if (v != null) {
                cachedViews.put(id, v);
            }
            return v;
        }
    }

    public final boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public final boolean isSecondaryFlag() {
        return secondaryFlag;
    }
}
