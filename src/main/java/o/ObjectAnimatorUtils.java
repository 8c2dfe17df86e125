/*
 * Builds an animator that moves an object's PointF property along a Path: on Lollipop and later
 * through ObjectAnimator.ofObject with the path, and otherwise by animating a PathProperty from 0
 * to 1.
 */
package o;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.Property;

public final class ObjectAnimatorUtils {
    public static <T> ObjectAnimator createAnimator(T object, Property<T, PointF> property, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ObjectAnimator.ofObject(object, property, null, path);
        }
        return ObjectAnimator.ofFloat(object, new PathProperty(property, path), new float[]{0.0f, 1.0f});
    }
}
