package o;

import android.graphics.Matrix;
import android.view.View;

/** Applies a view's transformation matrices; MatrixApplier does it through the View methods. */
abstract class ViewMatrixSupport {
    public abstract void applyGlobalMatrix(View view, Matrix matrix);

    public abstract void applyLocalMatrix(View view, Matrix matrix);

    public abstract void applyAnimationMatrix(View view, Matrix matrix);
}
