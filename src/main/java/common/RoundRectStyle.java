package common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectStyle extends CardStyle {
    /**
     * Installs a painter that draws rounded rectangles directly on the canvas.
     */
    @Override
    public void initialize() {
        // Replaces the shared static painter, so every later RoundRectShadow draw uses it; equal x
        // and y radii give circular corners.
        RoundRectShadow.helper = new RoundRectShadow.RoundRectPainter() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF rectF, float radius, Paint paint) {
                canvas.drawRoundRect(rectF, radius, radius, paint);
            }
        };
    }
}
