/*
 * Abstract base offering a content check, a view lookup by id and a static fragment-creation
 * helper.
 */
package o;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class ExtraBinder {
    public abstract boolean hasContent();

    @Deprecated
    public static Fragment createFragment(Context context, String fname) {
        // With null arguments, the new fragment is created without an argument bundle.
        return Fragment.instantiate(context, fname, null);
    }

    public abstract View findViewAt(int id);
}
