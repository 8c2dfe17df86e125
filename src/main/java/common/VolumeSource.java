/*
 * Keeps three integer values and, on API 21 and above, lazily creates a platform object through
 * VolumeSourceBridge. That object's callbacks land in the onFirstChanged and onSecondChanged
 * hooks. The listener is only stored by setListener.
 */
package common;

import android.os.Build;

public abstract class VolumeSource {
    private Listener listener;
    private int second;
    private int third;
    private Object cache;
    private int first;

    public final int getSecond() {
        return this.second;
    }

    public final int getThird() {
        return this.third;
    }

    public final int getFirst() {
        return this.first;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Creates the platform object once, only on API 21 and above.
    public Object getCompat() {
        // Below API 21 the cache stays null, so each call returns null.
        if (this.cache == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bridge takes third, first and second in that order, which differs from the field
            // order here.
            this.cache = VolumeSourceBridge.create(this.third, this.first, this.second, new VolumeSourceBridge.Callback() {
                @Override
                public void onFirst(int i) {
                    VolumeSource.this.onFirstChanged(i);
                }

                @Override
                public void onSecond(int i) {
                    VolumeSource.this.onSecondChanged(i);
                }
            });
        }

        return this.cache;
    }


    public void onFirstChanged(int i) {
    }

    public void onSecondChanged(int i) {
    }

    public static abstract class Listener {
        public abstract void onVolumeChanged(VolumeSource source);
    }
}
