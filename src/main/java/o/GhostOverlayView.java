/*
 * Draws a host view from inside an overlay layer while hiding the host itself for as long as the
 * overlay is attached. Attaching tags the host with this overlay, hides it and registers a
 * pre-draw listener; detaching removes the listener, shows the host and clears the tag. Every
 * pre-draw invalidates the overlay, and onDraw paints the host through the current matrix. A
 * parent and view passed to setOriginalParent have their view transition ended on the next
 * pre-draw.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.transition.R;

public final class GhostOverlayView extends ViewGroup implements GhostLayer {
    /**
     * Transform set on the whole canvas in onDraw before the host is drawn.
     */
    public Matrix matrix;

    ViewGroup originalParent;

    View originalView;

    public final View host;

    public int offset;

    /**
     * Runs on every frame of the host's view tree, so the overlay is invalidated each time. The
     * transition end happens only on the first pass after setOriginalParent, because both fields
     * are then cleared.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public final boolean onPreDraw() {
            ViewUpdates.scheduleInvalidate(GhostOverlayView.this);
            if (!(GhostOverlayView.this.originalParent == null || GhostOverlayView.this.originalView == null)) {
                GhostOverlayView.this.originalParent.endViewTransition(GhostOverlayView.this.originalView);
                ViewUpdates.scheduleInvalidate(GhostOverlayView.this.originalParent);
                GhostOverlayView.this.originalParent = null;
                GhostOverlayView.this.originalView = null;
            }
            return true;
        }
    };

    public GhostOverlayView(View view) {
        super(view.getContext());
        this.host = view;
        // ViewGroup skips onDraw by default, and clearing this flag lets the overlay paint the
        // host.
        setWillNotDraw(false);
        setClipChildren(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the overlay currently stored in the host's tag toggles the host, so an overlay that
        // has been replaced cannot change it. An overlay made VISIBLE (0) hides the host with
        // INVISIBLE (4); any other state shows the host.
        if (((GhostOverlayView) this.host.getTag(R.id.ghost_view)) == this) {
            ViewAccess.applyVisibility(this.host, visibility == 0 ? 4 : 0);
        }
    }

    @Override
    public final void setOriginalParent(ViewGroup viewGroup, View view) {
        this.originalParent = viewGroup;
        this.originalView = view;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tag lets setVisibility check that this overlay is the one currently attached to the
        // host.
        this.host.setTag(R.id.ghost_view, this);
        this.host.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        ViewAccess.applyVisibility(this.host, 4);
        if (this.host.getParent() != null) {
            ((View) this.host.getParent()).invalidate();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        this.host.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
        ViewAccess.applyVisibility(this.host, 0);
        this.host.setTag(R.id.ghost_view, null);
        if (this.host.getParent() != null) {
            ((View) this.host.getParent()).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        CanvasAccess.setEnclosingDraw(canvas, true);
        canvas.setMatrix(this.matrix);
        // The host is briefly made visible so that invalidate is not skipped for an invisible
        // view. It is then hidden again so that it stays invisible in its own parent, while
        // drawChild still paints it here.
        ViewAccess.applyVisibility(this.host, 0);
        this.host.invalidate();
        ViewAccess.applyVisibility(this.host, 4);
        drawChild(canvas, this.host, getDrawingTime());
        CanvasAccess.setEnclosingDraw(canvas, false);
    }

    /**
     * Empty, so the overlay never repositions the host it draws.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    // Moves target to its own left/top with the size of source.
    public static void setBounds(View source, View target) {
        ViewAccess.setFrame(target, target.getLeft(), target.getTop(), target.getLeft() + source.getWidth(), target.getTop() + source.getHeight());
    }
}
