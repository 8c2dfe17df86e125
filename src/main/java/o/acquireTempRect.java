package o;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Adds nothing, so it behaves exactly like CoordinatorLayout.
 */
public class acquireTempRect extends CoordinatorLayout {
    public acquireTempRect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
