/*
 * Wraps a platform PointerIcon. The factory fetches the system icon only on API level N or later;
 * on older levels it holds null.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconHolder {
    private final PointerIcon pointerIcon;

    private PointerIconHolder(PointerIcon pointerIcon) {
        this.pointerIcon = pointerIcon;
    }

    /**
     * Returns null when the holder was built below API level N.
     */
    public final Object getPointerIcon() {
        return this.pointerIcon;
    }

    static class SystemIcons {
        static PointerIcon getSystemIcon(Context context, int type) {
            return PointerIcon.getSystemIcon(context, type);
        }
    }

    public static PointerIconHolder getSystemIcon(Context context, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconHolder(SystemIcons.getSystemIcon(context, type));
        }
        return new PointerIconHolder(null);
    }
}
