/*
 * Wraps an IBinder as a Token, so two keys compare equal and hash alike exactly when their wrapped
 * binders do.
 */
package o;

import android.os.IBinder;

class BinderKey implements Token {
    private final IBinder binder;

    BinderKey(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BinderKey ? ((BinderKey) obj).binder.equals(this.binder) : false;
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }
}
