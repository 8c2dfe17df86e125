/*
 * Attaches a LifecycleOwner to a View as its tag under R.id.view_tree_lifecycle_owner, replacing
 * any earlier tag under that key.
 */
package o;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.runtime.R;

public final class ViewTreeLifecycleOwner {
    public static void set(View view, LifecycleOwner owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }
}
