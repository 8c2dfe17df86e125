/*
 * Adapts AndroidX's LoaderManager to LoaderManagerBase. The constructor gets the real manager for
 * an Owner that joins the caller's lifecycle to the given view-model store. Each override then
 * passes its call straight to that manager, so the manager is fixed for the life of this object.
 */
package o;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The loader manager LoaderManagerBase.cancel hands out for a lifecycle owner and its view-model
 * store, on AndroidX's LoaderManager (whose own implementation class is not public).
 */
final class LoaderManagerImpl extends LoaderManagerBase {
    private final LoaderManager loaders;

    LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
        // getInstance needs one object that is both LifecycleOwner and ViewModelStoreOwner, so
        // Owner pairs the given lifecycle with the given store.
        this.loaders = LoaderManager.getInstance(new Owner(lifecycleOwner, viewModelStore));
    }

    @Override
    @Deprecated
    public final void cancelAll(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args) {
        this.loaders.dump(prefix, fileDescriptor, writer, args);
    }

    @Override
    public final void INotificationSideChannelDefault() {
        // Passes the call on to the manager's markForRedelivery.
        this.loaders.markForRedelivery();
    }

    private static final class Owner implements LifecycleOwner, ViewModelStoreOwner {
        private final LifecycleOwner lifecycleOwner;
        private final ViewModelStore viewModelStore;

        Owner(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
            this.lifecycleOwner = lifecycleOwner;
            this.viewModelStore = viewModelStore;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            // The lifecycle is read from the wrapped owner on every call rather than kept at
            // construction.
            return this.lifecycleOwner.getLifecycle();
        }

        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return this.viewModelStore;
        }
    }
}
