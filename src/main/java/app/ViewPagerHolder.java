/*
 * Holds a ViewPager2, a ScrollState and a RecyclerView passed to its constructor, and only
 * isActive reads a field, forwarding to ScrollState.isActive().
 */
package app;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHolder {
    private final ViewPager2 viewPager;
    private final ScrollState scrollState;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ViewPagerHolder(ViewPager2 viewPager2, ScrollState scrollState, androidx.recyclerview.widget.RecyclerView recyclerView) {
        viewPager = viewPager2;
        this.scrollState = scrollState;
        this.recyclerView = recyclerView;
    }

    public final boolean isActive() {
        return this.scrollState.isActive();
    }
}
