package o;

import android.content.Context;
import android.view.View;

public abstract class ExtraBinder {
    public abstract boolean hasContent();

    @Deprecated
    public static AppFragment createFragment(Context context, String fname) {
        return AppFragment.instantiate(context, fname, null);
    }

    public abstract View findViewAt(int id);
}
