package util;

import android.graphics.Paint;

/** Whether the display font can draw the control pictures (U+2400 block) that hex dumps use for control bytes. */
final class TextSupport {
    private static final TextSupport INSTANCE = new TextSupport();

    private TextSupport() {
    }

    /** The one instance; the three ints select nothing else. */
    static Object dispatch(Object[] args, int code, int key, int seed) {
        return INSTANCE;
    }

    static boolean isAvailable() {
        return new Paint().hasGlyph("\u2400");
    }
}
