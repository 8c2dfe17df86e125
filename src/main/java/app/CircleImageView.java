/*
 * Draws an image over a filled circular background that casts a shadow. On API 21 and up, the
 * circle is a plain oval and the shadow comes from view elevation. On older releases, an
 * OvalShadow shape paints a radial-gradient ring under the fill, and the paint gets a shadow
 * layer. Padding and onMeasure then both grow the view by shadowRadius on every side so the ring
 * fits. Animation start and end events are forwarded to an optional listener. setBackgroundColor
 * recolors the shape's paint instead of replacing the background.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public final class CircleImageView extends ImageView {
    private Animation.AnimationListener animationListener;
    /**
     * Shadow width in pixels, set from screen density in the constructor and read by OvalShadow
     * for its gradient and inner circle.
     */
    int shadowRadius;

    public CircleImageView(Context context) {
        super(context);
        // Offsets and radius are dp values scaled by density and truncated. At density 2.0 the
        // shadow is 7 px wide and offset 3 px downward, since (int) 3.5 is 3.
        final float density = getContext().getResources().getDisplayMetrics().density;
        int shadowYOffset = (int) (1.75f * density);
        int shadowXOffset = (int) (0.0f * density);
        this.shadowRadius = (int) (3.5f * density);
        ShapeDrawable shapeDrawable;
        if (elevationSupported()) {
            shapeDrawable = new ShapeDrawable(new OvalShape());
            ViewHelper.setElevation(this, 4.0f * density);
        } else {
            OvalShadow shadow = new OvalShadow(this.shadowRadius);
            shapeDrawable = new ShapeDrawable(shadow);
            // A shadow layer on a non-text drawing needs a software layer here, so the view
            // switches to software rendering with the shape's paint.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
            shapeDrawable.getPaint().setShadowLayer((float) this.shadowRadius, (float) shadowXOffset, (float) shadowYOffset, 503316480);
            int padding = this.shadowRadius;
            // Equal padding on all sides keeps the image inside the shadow ring.
            setPadding(padding, padding, padding, padding);
        }
        shapeDrawable.getPaint().setColor(-328966);
        ViewHelper.setBackground(this, shapeDrawable);
    }

    private static boolean elevationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!elevationSupported()) {
            // Adds shadowRadius to both sides of each dimension, since the left shift doubles it.
            // A 40 px image with a 7 px shadow measures 54 px.
            this.setMeasuredDimension(this.getMeasuredWidth() + (this.shadowRadius << 1), this.getMeasuredHeight() + (this.shadowRadius << 1));
        }
    }

    public final void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (this.animationListener != null) {
            Animation.AnimationListener animationListener = this.animationListener;
            // Passes the view's current animation, which may be null.
            animationListener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.animationListener != null) {
            Animation.AnimationListener animationListener = this.animationListener;
            animationListener.onAnimationEnd(this.getAnimation());
        }
    }

    public final void setBackgroundColorRes(int colorRes) {
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), colorRes));
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored. With any other background the call does
        // nothing, because the superclass method is never called.
        if (this.getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) this.getBackground()).getPaint().setColor(color);
        }
    }

    /**
     * Oval that paints a shadow disk across the view's width, then the fill disk inset by
     * shadowRadius on top of it.
     */
    final class OvalShadow extends OvalShape {
        private Paint shadowPaint;
        private RadialGradient radialGradient;

        OvalShadow(int shadowRadius) {
            this.shadowPaint = new Paint();
            // Writes the radius back to the outer view. The constructor passes that same field, so
            // the value is unchanged.
            CircleImageView.this.shadowRadius = shadowRadius;
            this.updateRadialGradient((int) this.rect().width());
        }

        @Override
        protected final void onResize(float width, float height) {
            super.onResize(width, height);
            // Rebuilds the gradient whenever the shape gets new bounds, so it matches the current
            // width.
            this.updateRadialGradient((int) width);
        }

        @Override
        public final void draw(Canvas canvas, Paint paint) {
            int viewWidth = CircleImageView.this.getWidth();
            int viewHeight = CircleImageView.this.getHeight();
            // Integer halves of the view size give the centre and outer radius. For a 54×54 view
            // with a 7 px shadow, the shadow disk has radius 27 and the fill has radius 20, both
            // centred at (27, 27).
            int radius = viewWidth / 2;
            float centerX = (float) radius;
            float centerY = (float) (viewHeight / 2);
            canvas.drawCircle(centerX, centerY, (float) radius, this.shadowPaint);
            canvas.drawCircle(centerX, centerY, (float) (radius - CircleImageView.this.shadowRadius), paint);
        }

        private void updateRadialGradient(int diameter) {
            float center = (float) (diameter / 2);
            // The gradient is centred in a square of the given diameter. It fades from its start
            // color to transparent over shadowRadius pixels and is clamped beyond that.
            RadialGradient radialGradient = new RadialGradient(center, center, (float) CircleImageView.this.shadowRadius, new int[]{1023410176, 0}, null, Shader.TileMode.CLAMP);
            this.radialGradient = radialGradient;
            this.shadowPaint.setShader(this.radialGradient);
        }
    }
}
