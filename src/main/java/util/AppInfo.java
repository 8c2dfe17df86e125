package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's version and device description for the About screen and the feedback and registration
 * mails. Routine numbers: 0 mail body of args[0], 1 version name, 3 device description,
 * 4 version name with version code.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /** Routes a call to the routine that code + key selects; seed selects nothing. */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        switch (code + key) {
            case 0:
                return mailBody(args);
            case 1:
                return versionName();
            case 3:
                return deviceDescription();
            case 4:
                return versionName() + " (" + versionCode() + ")";
            default:
                throw new IllegalArgumentException("no routine for " + (code + key));
        }
    }

    /** The text of args[0] followed by the device description, as mails about the app end. */
    private static String mailBody(Object[] args) {
        return args[0] + "\n\n" + deviceDescription() + "\n";
    }

    private static String deviceDescription() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API "
                + Build.VERSION.SDK_INT + ")";
    }

    private static PackageInfo packageInfo() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException | NullPointerException e) {
            return null;
        }
    }

    private static String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static long versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }
}
