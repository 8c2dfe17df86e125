/*
 * Snaps a RecyclerView so the chosen child ends with its center on the center of the layout's
 * padded area. findSnapView picks the child nearest that center, findTargetSnapPosition picks a
 * position for a fling, and calculateDistanceToFinalSnap turns a child into the per-axis pixel
 * offset that the scroller from createScroller then travels. A helper for each axis is cached in a
 * field and rebuilt whenever a different layout manager is passed in. The snap-view and fling
 * choices use the vertical axis whenever the manager scrolls vertically, while the distance is
 * computed for every axis the manager can scroll.
 */
package o;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends BaseSnapHelper {
    /**
     * Each cached helper is checked against the layout manager on every use and replaced when it
     * was built for another one.
     */
    private AxisHelper horizontalHelper;
    private AxisHelper verticalHelper;

    // Distance from the child's center to the center of the layout, per axis.
    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager rVLayoutManager, View targetView) {
        int[] out = new int[2];
        if (rVLayoutManager.canScrollHorizontally()) {
            AxisHelper helper;
            if (this.horizontalHelper == null || this.horizontalHelper.layoutManager != rVLayoutManager) {
                this.horizontalHelper = AxisHelper.createHorizontal(rVLayoutManager);
            }
            helper = this.horizontalHelper;
            int start = helper.getDecoratedStart(targetView);
            // A positive value means the child's center lies past the layout's center; e.g. start
            // 300, width 200, padding 0 and total space 600 give 300+100-(0+300)=100, so the list
            // scrolls 100 px forward.
            out[0] = ((start + (helper.getDecoratedMeasurement(targetView) / 2)) - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2)));
        } else {
            // An axis the manager cannot scroll adds no distance.
            out[0] = 0;
        }
        if (rVLayoutManager.canScrollVertically()) {
            AxisHelper helper;
            if (this.verticalHelper == null || this.verticalHelper.layoutManager != rVLayoutManager) {
                this.verticalHelper = AxisHelper.createVertical(rVLayoutManager);
            }
            helper = this.verticalHelper;
            int start = helper.getDecoratedStart(targetView);
            out[1] = ((start + (helper.getDecoratedMeasurement(targetView) / 2)) - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2)));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager rVLayoutManager) {
        // Vertical is tested first, so a manager scrolling both ways is snapped along its vertical
        // axis here.
        if (rVLayoutManager.canScrollVertically()) {
            if (this.verticalHelper == null || this.verticalHelper.layoutManager != rVLayoutManager) {
                this.verticalHelper = AxisHelper.createVertical(rVLayoutManager);
            }
            return findCenterView(rVLayoutManager, this.verticalHelper);
        } else if (rVLayoutManager.canScrollHorizontally()) {
            if (this.horizontalHelper == null || this.horizontalHelper.layoutManager != rVLayoutManager) {
                this.horizontalHelper = AxisHelper.createHorizontal(rVLayoutManager);
            }
            return findCenterView(rVLayoutManager, this.horizontalHelper);
        } else {
            // With no scrollable axis there is nothing to snap to.
            return null;
        }
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager rVLayoutManager, int velocityX, int velocityY) {
        int itemCount = rVLayoutManager.getItemCount();
        // An empty adapter has no target position.
        if (itemCount == 0) {
            return -1;
        }
        AxisHelper helper = null;
        if (rVLayoutManager.canScrollVertically()) {
            if (this.verticalHelper == null || this.verticalHelper.layoutManager != rVLayoutManager) {
                this.verticalHelper = AxisHelper.createVertical(rVLayoutManager);
            }
            helper = this.verticalHelper;
        } else if (rVLayoutManager.canScrollHorizontally()) {
            if (this.horizontalHelper == null || this.horizontalHelper.layoutManager != rVLayoutManager) {
                this.horizontalHelper = AxisHelper.createHorizontal(rVLayoutManager);
            }
            helper = this.horizontalHelper;
        }
        if (helper == null) {
            return -1;
        }
        // Tracks the nearest child centered at or before the layout's center (largest gap not
        // above 0) and the nearest at or after it (smallest gap not below 0); a child exactly
        // centered fills both slots.
        View closestStartView = null;
        View closestEndView = null;
        int closestStartGap = Integer.MIN_VALUE;
        int closestEndGap = Integer.MAX_VALUE;
        int childCount = rVLayoutManager.getChildCount();
        for (int child = 0; child < childCount; child++) {
            View childAt = rVLayoutManager.getChildAt(child);
            if (childAt != null) {
                int gap = (helper.getDecoratedStart(childAt) + (helper.getDecoratedMeasurement(childAt) / 2)) - (helper.getStartAfterPadding() + (helper.getTotalSpace() / 2));
                if (gap <= 0 && gap > closestStartGap) {
                    closestStartGap = gap;
                    closestStartView = childAt;
                }
                if (gap >= 0 && gap < closestEndGap) {
                    closestEndGap = gap;
                    closestEndView = childAt;
                }
            }
        }
        boolean forwardDirection = isForwardFling(rVLayoutManager, velocityX, velocityY);
        // A forward fling takes the nearest child at or after the center, a backward fling the
        // nearest one at or before it.
        if (forwardDirection && closestEndView != null) {
            return rVLayoutManager.getPosition(closestEndView);
        }
        if (!forwardDirection && closestStartView != null) {
            return rVLayoutManager.getPosition(closestStartView);
        }
        // When no child lies on the fling's side, step one item from the nearest child on the
        // other side: the step is -1 when the layout's reversal equals the fling direction, e.g. a
        // forward fling in a normal layout gives false==true, which is false, so it adds 1.
        View fallbackView = forwardDirection ? closestStartView : closestEndView;
        if (fallbackView == null) {
            return -1;
        }
        int postition = rVLayoutManager.getPosition(fallbackView) + (isReverseLayout(rVLayoutManager) == forwardDirection ? -1 : 1);
        // A step past either end of the adapter yields no position.
        if (postition < 0 || postition >= itemCount) {
            return -1;
        }
        return postition;
    }

    private static boolean isForwardFling(RecyclerView.LayoutManager rVLayoutManager, int velocityX, int velocityY) {
        // Uses the horizontal velocity when the manager scrolls horizontally, otherwise the
        // vertical one; a velocity of zero counts as backward.
        return rVLayoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
    }

    private static boolean isReverseLayout(RecyclerView.LayoutManager rVLayoutManager) {
        int itemCount = rVLayoutManager.getItemCount();
        // A manager that cannot report a scroll vector counts as not reversed.
        if (!(rVLayoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        // A negative component in the vector toward the last item means positions grow toward the
        // start; a null vector counts as not reversed.
        PointF computeScrollVectorForPosition = ((RecyclerView.SmoothScroller.ScrollVectorProvider) rVLayoutManager).computeScrollVectorForPosition(itemCount - 1);
        return computeScrollVectorForPosition != null && (computeScrollVectorForPosition.x < 0.0f || computeScrollVectorForPosition.y < 0.0f);
    }

    @Override
    protected final LinearScroller createScroller(RecyclerView.LayoutManager rVLayoutManager) {
        // Without a scroll vector provider no smooth scroller is made, and null is returned.
        if (!(rVLayoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearScroller(this.recyclerView.getContext()) {

            @Override
            public final void onTargetFound(View targetView, RecyclerView.State rVState, RecyclerView.SmoothScroller.Action action) {
                BaseSnapHelper snapHelper = CenterSnapHelper.this;
                // Once the target view is found, its exact offset to the center decides the move,
                // and the time comes from the larger of the two axis distances.
                int[] distances = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), targetView);
                int dx = distances[0];
                int dy = distances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A non-positive time leaves the action unchanged.
                if (time > 0) {
                    DecelerateInterpolator interpolator = mDecelerateInterpolator;
                    action.mDx = dx;
                    action.mDy = dy;
                    action.mDuration = time;
                    action.mInterpolator = interpolator;
                    action.mChanged = true;
                }
            }

            @Override
            protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by density keeps the time for a given physical distance the same on
                // every screen; e.g. at 320 dpi each pixel gets 100/320, about 0.31.
                return 100.0f / ((float) displayMetrics.densityDpi);
            }

            @Override
            protected final int calculateTimeForScrolling(int i) {
                // Whatever the superclass computes, each scroll time is capped at 100.
                return Math.min(100, super.calculateTimeForScrolling(i));
            }
        };
    }

    // Child whose center lies closest to the center of the layout.
    private static View findCenterView(RecyclerView.LayoutManager rVLayoutManager, AxisHelper helper) {
        View closestChild = null;
        int childCount = rVLayoutManager.getChildCount();
        // No children means no snap view.
        if (childCount == 0) {
            return null;
        }
        int startAfterPadding = helper.getStartAfterPadding();
        int halfSpace = helper.getTotalSpace() / 2;
        int localMinDistance = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = rVLayoutManager.getChildAt(i);
            // The comparison below is strict, so on a tie the earlier child in layout order wins.
            int distance = Math.abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - (startAfterPadding + halfSpace));
            if (distance < localMinDistance) {
                closestChild = child;
                localMinDistance = distance;
            }
        }
        return closestChild;
    }
}
