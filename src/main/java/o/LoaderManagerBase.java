/*
 * Abstract loader manager whose static factory builds a LoaderManagerImpl from one owner and that
 * owner's ViewModelStore.
 */
package o;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManagerBase {
    /**
     * The type bound requires the owner to implement both interfaces, so the cast to
     * ViewModelStoreOwner cannot throw.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManagerBase cancel(T lifecycleOwner) {
        return new LoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    public interface notify<D> {
    }

    @Deprecated
    public abstract void cancelAll(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);

    public abstract void INotificationSideChannelDefault();
}
