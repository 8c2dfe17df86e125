/*
 * Stores a saved-state registry owner on a view as a tag under the library's owner id.
 */
package o;

import android.view.View;

import androidx.savedstate.R;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTreeSavedStateRegistryOwner {
    public static final void INotificationSideChannel(View view, androidx.savedstate.SavedStateRegistryOwner savedStateRegistryOwner) {
        // A null view throws here; a null owner is stored as the tag.
        Intrinsics.checkNotNullParameter(view, "");
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }

}
