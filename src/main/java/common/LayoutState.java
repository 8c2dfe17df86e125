/*
 * Mutable settings for one layout pass over RecyclerView items: space available, current adapter
 * position, directions and line bounds.
 */
package common;

public final class LayoutState {
    public boolean shouldRecycle = true;
    public int available;
    public int currentPosition;
    public int startLine = 0;
    public int layoutDirection;
    public boolean stopAtFocusable;
    public int itemDirection;
    public int endLine = 0;
    public boolean unlimitedSpace;

    /**
     * True when currentPosition lies within 0 to itemCount - 1; with 5 items, both -1 and 5 fail.
     */
    public final boolean hasValidPosition(androidx.recyclerview.widget.RecyclerView.State state) {
        int i = this.currentPosition;
        return i >= 0 && i < state.getItemCount();
    }

    @Override
    public final String toString() {
        return "LayoutState{mAvailable=" + this.available + ", mCurrentPosition=" + this.currentPosition + ", mItemDirection=" + this.itemDirection + ", mLayoutDirection=" + this.layoutDirection + ", mStartLine=" + this.startLine + ", mEndLine=" + this.endLine + '}';
    }
}
