package common;

import android.media.VolumeProvider;

/**
 * Builds the platform volume provider (API 21) of a VolumeSource and hands its volume requests
 * on to the source.
 */
final class VolumeSourceBridge {

    /** Receives the platform's requests: a new volume (onFirst) or a step up or down (onSecond). */
    interface Callback {
        void onFirst(int volume);

        void onSecond(int direction);
    }

    private VolumeSourceBridge() {
    }

    static Object create(int controlType, int maxVolume, int currentVolume, final Callback callback) {
        return new VolumeProvider(controlType, maxVolume, currentVolume) {
            @Override
            public void onSetVolumeTo(int volume) {
                callback.onFirst(volume);
            }

            @Override
            public void onAdjustVolume(int direction) {
                callback.onSecond(direction);
            }
        };
    }
}
