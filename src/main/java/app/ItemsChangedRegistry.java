/*
 * Declares how a caller subscribes a consumer to WindowLayoutInfo updates for an activity, run on
 * a given executor, and later unsubscribes that consumer.
 */
package app;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

public interface ItemsChangedRegistry
{
    void addListener(final Activity activity, final Executor executor, final Consumer<WindowLayoutInfo> listener);
    
    void removeListener(final Consumer<WindowLayoutInfo> listener);
}
