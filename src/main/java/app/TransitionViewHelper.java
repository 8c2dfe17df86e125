/*
 * Implements the ViewHelper operations by forwarding each call straight to the matching View
 * method, with alpha and visibility going through the transition-specific properties rather than
 * the normal ones.
 */
package app;

import android.graphics.Matrix;
import android.view.View;

class TransitionViewHelper extends ViewHelper {
    @Override
    public void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        // All four edges are set in one call, relative to the parent, as setLeftTopRightBottom
        // takes them.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }
}
