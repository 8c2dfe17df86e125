/*
 * Thin wrappers that forward each view operation straight to the matching View method.
 * setElevation and setBackground are static; the others are instance methods.
 */
package app;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;

/** View operations of the app's views and transitions, done through the public View calls. */
public class ViewHelper {
    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    public void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public void setTransitionVisibility(View view, int visibility) {
        // Both setTransitionVisibility and setVisibility set the view's visibility directly in the
        // same way.
        view.setVisibility(visibility);
    }

    public void setBounds(View view, int left, int top, int right, int bottom) {
        setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        // Setting the four edges moves and sizes the view without a layout pass, and a later
        // layout can overwrite them.
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    public void transformToGlobal(View view, Matrix matrix) {
        // transformToGlobal and transformToLocal change the given matrix in place rather than
        // returning a new one.
        view.transformMatrixToGlobal(matrix);
    }

    public void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }
}
