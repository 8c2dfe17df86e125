package app;

import android.app.Activity;

import java.util.concurrent.Executor;

public interface ItemsChangedRegistry
{
    void addListener(final Activity activity, final Executor executor, final Listener<ItemsChangedEvent> listener);
    
    /**
     * Removal identifies a registration by the listener alone, with no activity.
     */
    void removeListener(final Listener<ItemsChangedEvent> listener);
}
