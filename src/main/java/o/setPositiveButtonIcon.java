package o;

import android.view.View;

import androidx.savedstate.R;

public final class setPositiveButtonIcon {
    public static final void INotificationSideChannel(View view, setPositiveButton savedStateRegistryOwner) {
        setMargin.cancel(view, "");
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateRegistryOwner);
    }

}
