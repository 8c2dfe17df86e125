/*
 * Sets a view's bounds with View.setLeftTopRightBottom when the runtime provides it, and otherwise
 * through the parent helper.
 */
package app;

import android.view.View;

class LayoutBoundsViewHelper
extends ViewHelper {
    private static boolean canUseSetLeftTopRightBottom = true;

    LayoutBoundsViewHelper() {
    }

    @Override
    public void setLeftTopRightBottom(View view, int n, int n2, int n3, int n4) {
        if (canUseSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(n, n2, n3, n4);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // The flag is static, so after the first NoSuchMethodError every instance goes
                // straight to the parent's fallback.
                canUseSetLeftTopRightBottom = false;
            }
        }
        super.setLeftTopRightBottom(view, n, n2, n3, n4);
    }
}
