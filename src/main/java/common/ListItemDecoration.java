package common;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** Divider line between the rows of a vertical list (the legal notices list). */
public final class ListItemDecoration extends DividerItemDecoration {
    public ListItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
