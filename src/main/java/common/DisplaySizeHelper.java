/*
 * Fills a caller-supplied Point with the display's real size through Display.getRealSize, reached
 * through the single shared INSTANCE, after Kotlin null checks reject a null display or point.
 */
package common;

import android.graphics.Point;
import android.view.Display;

public final class DisplaySizeHelper {
   public static final DisplaySizeHelper INSTANCE = new DisplaySizeHelper();

   private DisplaySizeHelper() {
   }

   public final void readRealSize(Display display, Point point) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(display, "");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(point, "");
      display.getRealSize(point);
   }
}
