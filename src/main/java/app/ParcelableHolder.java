/*
 * Get and set contract for one Android Parcelable held by the implementer.
 */
package app;

import android.os.Parcelable;

public interface ParcelableHolder {
    Parcelable getParcelable();

    void setParcelable(Parcelable parcelable);
}
