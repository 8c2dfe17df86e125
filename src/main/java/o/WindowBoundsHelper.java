/*
 * Returns the activity's current window bounds from the WindowManager's current window metrics, an
 * Android call available from API level 30; the returned Rect is checked as non-null.
 */
package o;

import android.app.Activity;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class WindowBoundsHelper {
    public static final WindowBoundsHelper INSTANCE = new WindowBoundsHelper();

    private WindowBoundsHelper() {
    }

    public final Rect getWindowBounds(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "");
        Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "");
        return bounds;
    }
}
