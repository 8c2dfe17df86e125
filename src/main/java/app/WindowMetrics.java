/*
 * Value object for a window's bounds. It is built from an Android Rect after a null check,
 * compared and hashed by its Bounds, and printed by turning the bounds back into a Rect.
 */
package app;

import android.graphics.Rect;

public final class WindowMetrics {
    final Bounds bounds;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WindowMetrics { bounds: ");
        Bounds bounds2 = this.bounds;
        // A new Rect is built from the four edges so the text uses Rect's own format, for example
        // "WindowMetrics { bounds: Rect(0, 0 - 100, 200) }".
        sb.append(new Rect(bounds2.left, bounds2.top, bounds2.right, bounds2.bottom));
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both objects must have exactly the same runtime class before their bounds are compared.
        if (obj == null || !Preconditions.equal(getClass(), obj.getClass())) {
            return false;
        }
        return Preconditions.equal(this.bounds, ((WindowMetrics) obj).bounds);
    }

    @Override
    public int hashCode() {
        return this.bounds.hashCode();
    }

    private WindowMetrics(Bounds aBounds) {
        Preconditions.checkNotNull(aBounds, "");
        this.bounds = aBounds;
    }

    public WindowMetrics(Rect rect) {
        // The check runs inside the this(...) argument, because no statement may come before that
        // call. A null rect therefore fails before Bounds is built.
        this(new Bounds(checkRect(rect)));
    }

    // Null check on the rectangle before it is wrapped.
    private static Rect checkRect(Rect rect) {
        Preconditions.checkNotNull(rect, "");
        return rect;
    }
}
