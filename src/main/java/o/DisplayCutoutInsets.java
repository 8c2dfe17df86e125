/*
 * Stateless singleton that reads one safe-inset value from a DisplayCutout per call, for the left,
 * top, right or bottom edge. Each getter first checks the cutout with Intrinsics.checkNotNull, so
 * a null argument fails there before any platform call.
 */
package o;

import android.view.DisplayCutout;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayCutoutInsets {
    public static final DisplayCutoutInsets INSTANCE = new DisplayCutoutInsets();

    public final int getSafeInsetRight(DisplayCutout displayCutout) {
        Intrinsics.checkNotNull(displayCutout, "");
        return displayCutout.getSafeInsetRight();
    }

    public final int getSafeInsetBottom(DisplayCutout displayCutout) {
        Intrinsics.checkNotNull(displayCutout, "");
        return displayCutout.getSafeInsetBottom();
    }

    public final int getSafeInsetTop(DisplayCutout displayCutout) {
        Intrinsics.checkNotNull(displayCutout, "");
        return displayCutout.getSafeInsetTop();
    }

    public final int getSafeInsetLeft(DisplayCutout displayCutout) {
        Intrinsics.checkNotNull(displayCutout, "");
        return displayCutout.getSafeInsetLeft();
    }

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private DisplayCutoutInsets() {
    }
}
