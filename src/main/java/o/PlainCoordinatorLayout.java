/*
 * Subclasses CoordinatorLayout without changes and offers only the constructor that takes a
 * Context and an XML attribute set.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class PlainCoordinatorLayout extends CoordinatorLayout {
    public PlainCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
