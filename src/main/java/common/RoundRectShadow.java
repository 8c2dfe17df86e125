package common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Holds the painter that rounded card shadows are drawn with (set by a CardStyle). */
public final class RoundRectShadow {

    /** Draws one rounded rectangle. */
    public interface RoundRectPainter {
        void drawRoundRect(Canvas canvas, RectF rectF, float radius, Paint paint);
    }

    public static RoundRectPainter helper;

    private RoundRectShadow() {
    }
}
