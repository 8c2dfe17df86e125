/*
 * Attaches one throwable to another as suppressed. It reads the Android SDK level once by
 * reflection and uses that level to choose between the platform's own Throwable.addSuppressed and
 * the inherited fallback.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public class LegacyThrowableSupport extends kotlin.internal.PlatformImplementations {
    /**
     * Holder class, so the reflective lookup runs only when sdkInt is first used, and then only
     * once.
     */
    static final class SdkInt {
        // SDK level read by reflection; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            new SdkInt();
            Integer obj;
            Integer num = null;
            try {
                Object obj2 = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj2 instanceof Integer) {
                    obj = (Integer) obj2;
                } else {
                    obj = null;
                }
            } catch (Throwable unused) {
                obj = null;
            }
            if (obj != null) {
                // Keeps only a positive level. Zero or a negative value leaves sdkInt null, which
                // isLegacySdk treats like an unknown level.
                if ((((Number) obj).intValue() > 0 ? 'X' : '_') != '_') {
                    num = obj;
                }
            }
            sdkInt = num;
        }

        private SdkInt() {
        }
    }

    /**
     * True when the level is unknown or at least 19, so without android.os.Build the direct call
     * is used.
     */
    private static boolean isLegacySdk() {
        Integer num = SdkInt.sdkInt;
        return num == null || num.intValue() >= 19;
    }

    @Override
    public final void addSuppressed(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter((Object) th, "");
        Intrinsics.checkNotNullParameter((Object) th2, "");
        if (isLegacySdk()) {
            th.addSuppressed(th2);
        } else {
            super.addSuppressed(th, th2);
        }
    }
}
