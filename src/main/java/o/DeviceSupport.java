package o;

import android.content.Context;

/**
 * What the device's NFC controller supports: MIFARE Classic needs an NXP controller, which the
 * device announces as the system feature "com.nxp.mifare".
 */
public final class DeviceSupport {
    private final boolean mfcSupported;

    private DeviceSupport(Context context) {
        mfcSupported = context.getPackageManager().hasSystemFeature("com.nxp.mifare");
    }

    // Every call answers what the running application's device supports.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        try {
            return new DeviceSupport((Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isMfcSupported() {
        return mfcSupported;
    }
}
