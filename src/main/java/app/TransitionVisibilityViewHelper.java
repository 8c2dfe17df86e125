/*
 * Sets transition visibility directly through View.setTransitionVisibility when possible,
 * remembers a failed lookup, and always uses the parent helper on API level P.
 */
package app;

import android.os.Build;
import android.view.View;

class TransitionVisibilityViewHelper
extends LayoutBoundsViewHelper {
    private static boolean canUseSetTransitionVisibility = true;

    TransitionVisibilityViewHelper() {
    }

    @Override
    public void setTransitionVisibility(View view, int n) {
        // On API level 28 the direct call is skipped and the parent's path is always used.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            super.setTransitionVisibility(view, n);
            return;
        }
        if (canUseSetTransitionVisibility) {
            try {
                view.setTransitionVisibility(n);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // The static flag makes every later call, on any instance, use the parent's path
                // after the first NoSuchMethodError.
                canUseSetTransitionVisibility = false;
            }
        }
        super.setTransitionVisibility(view, n);
    }
}
