/*
 * Builds an android.media.VolumeProvider whose set and adjust callbacks forward their argument to
 * a VolumeCallback, and returns it typed as Object.
 */
package app;

import android.media.VolumeProvider;

class VolumeProviderFactory {

    public interface VolumeCallback {
        void onAdjustVolume(int amount);

        void onSetVolumeTo(int volume);
    }

    public static Object createVolumeProvider(int volumeControlType,
                                              int maxVolume,
                                              int initialVolume,
                                              final VolumeCallback callback) {
        return new VolumeProvider(volumeControlType, maxVolume, initialVolume) {

            @Override
            public final void onSetVolumeTo(int volume) {
                // The requested absolute volume is passed on unchanged.
                callback.onSetVolumeTo(volume);
            }

            @Override
            public final void onAdjustVolume(int direction) {
                // The platform's adjustment direction arrives at the callback as its amount
                // argument.
                callback.onAdjustVolume(direction);
            }
        };
    }
}
