package app;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Tools for using Views.
 */
public final class ViewRects {

    /**
     * Each thread reuses its own Matrix and RectF, so repeated calls allocate nothing and threads
     * never share state.
     */
    private static final ThreadLocal<Matrix> MATRIX_CACHE = new ThreadLocal<Matrix>();
    private static final ThreadLocal<RectF> RECT_CACHE = new ThreadLocal<RectF>();

    /**
     * Computes the bounds of a descendant view in the coordinate system of an ancestor view,
     * taking the scroll offsets and transformations of the views in between into account.
     *
     * @param ancestor the ancestor View we wish to be relative to.
     * @param descendent the descendant view that we wish to define coordinates for.
     * @param rect receives the bounds of the descendant in the view coordinate system of the
     * ancestor view; its previous contents are ignored.
     */
    public static void computeRectInAncestor(ViewGroup ancestor, View descendent, Rect rect) {
        int width = descendent.getWidth();
        int height = descendent.getHeight();
        rect.set(0, 0, width, height);

        ThreadLocal<Matrix> cache = ViewRects.MATRIX_CACHE;
        Matrix matrix = cache.get();
        if (matrix == null) {
            matrix = new Matrix();
            cache.set(matrix);
        } else {
            // A reused matrix must be reset, or the previous call's transform would pile up. The
            // RectF needs no reset because set(rect) overwrites it.
            matrix.reset();
        }

        concatMatrixToAncestor(ancestor, descendent, matrix);

        // Intermediate values are floats, but final results should be ints.
        ThreadLocal<RectF> cache2 = ViewRects.RECT_CACHE;
        RectF rectF = cache2.get();
        if (rectF == null) {
            rectF = new RectF();
            cache2.set(rectF);
        }

        // Round float values to nearest int.
        rectF.set(rect);
        // mapRect stores the bounding box of the transformed rectangle, so a rotation gives larger
        // bounds than the view itself.
        matrix.mapRect(rectF);
        // Adding 0.5 before truncating rounds halves up: 10.5 becomes 11 and 10.4 becomes 10.
        int roundedRectLeft = (int) (rectF.left + 0.5f);
        int roundedRectTop = (int) (rectF.top + 0.5f);
        int roundedRectRight = (int) (rectF.right + 0.5f);
        int roundedRectBottom = (int) (rectF.bottom + 0.5f);
        rect.set(roundedRectLeft, roundedRectTop, roundedRectRight, roundedRectBottom);
    }

    /**
     * Helper method to recurse and concat the ViewParent's matrix. This recursive method
     * walks back up the tree and then concats together the matrices in reverse, allowing us to
     * merge the matrices of both the parent and child without creating a tmp matrix
     *
     * @param ancestor the ViewParent to stop recursion at
     * @param descendant the View we're calculating matrix values for
     * @param matrix Matrix the matrix being created and modified by this method
     */
    private static void concatMatrixToAncestor(ViewParent ancestor, View descendant,
                                               Matrix matrix) {
        ViewParent parent = descendant.getParent();
        // The walk stops at the ancestor, or at the root if the ancestor is never reached. The
        // ancestor's own scroll is never subtracted.
        if (parent instanceof View && parent != ancestor) {
            View view = (View)parent;
            // Outer parents are handled first. Because each later step is pre-multiplied, points
            // get the descendant's matrix first, then its offset, then each parent's scroll and
            // transforms outward.
            concatMatrixToAncestor(ancestor, view, matrix);
            matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
        }

        matrix.preTranslate(descendant.getLeft(), descendant.getTop());

        // The child's view may be transformed by a set of matrices, which we concat to the
        // ancestor matrix.
        if (!descendant.getMatrix().isIdentity()) {
            // Skipping identity matrices avoids a needless multiplication.
            matrix.preConcat(descendant.getMatrix());
        }
    }
}
