/*
 * Applies a Matrix to a View through three platform calls, each guarded by its own static flag.
 * When a call throws NoSuchMethodError, its flag is cleared, and from then on that method does
 * nothing for every instance.
 */
package o;

import android.graphics.Matrix;
import android.view.View;

class MatrixApplier
        extends ViewMatrixSupport {
    /**
     * The flags are shared by all instances and, once cleared, are never set back to true within
     * the process.
     */
    private static boolean globalSupported = true;
    private static boolean animationSupported = true;
    private static boolean localSupported = true;

    @Override
    public void applyGlobalMatrix(View view, Matrix matrix) {
        if (globalSupported) {
            try {
                // The matrix passed in is modified in place, so the caller reads the converted
                // result from the same object.
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalSupported = false;
            }
        }
    }

    @Override
    public void applyLocalMatrix(View view, Matrix matrix) {
        if (localSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localSupported = false;
            }
        }
    }

    @Override
    public void applyAnimationMatrix(View view, Matrix matrix) {
        if (animationSupported) {
            try {
                // Unlike the transform calls, this sets the matrix on the view instead of
                // rewriting the matrix passed in.
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                animationSupported = false;
            }
        }
    }
}
