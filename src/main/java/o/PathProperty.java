package o;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * A float property from 0 to 1 that moves a point property of the target along a path: set(target,
 * f) puts the point at the fraction f of the path's length (ObjectAnimatorUtils, below
 * API 21).
 */
final class PathProperty<T> extends Property<T, Float> {
    private final Property<T, PointF> property;
    private final PathMeasure pathMeasure;
    private final float pathLength;
    private final float[] position = new float[2];
    private final PointF pointF = new PointF();
    private float currentFraction;

    PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = this.pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        return this.currentFraction;
    }

    @Override
    public void set(T target, Float fraction) {
        this.currentFraction = fraction;
        this.pathMeasure.getPosTan(this.pathLength * fraction, this.position, null);
        this.pointF.x = this.position[0];
        this.pointF.y = this.position[1];
        this.property.set(target, this.pointF);
    }
}
