/*
 * Attaches a ViewModelStoreOwner to a View as its tag under R.id.view_tree_view_model_store_owner.
 */
package o;

import android.view.View;

import androidx.lifecycle.viewmodel.R;

public final class ViewTreeViewModelStoreOwner {
    public static void set(View view, ViewModelStoreOwner owner) {
        view.setTag(R.id.view_tree_view_model_store_owner, owner);
    }
}
