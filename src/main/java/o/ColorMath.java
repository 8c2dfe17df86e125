/*
 * Static ARGB color helpers on android.graphics.Color: source-over compositing, alpha replacement,
 * linear blending, CIE XYZ to sRGB conversion, and relative luminance from sRGB. Only
 * colorToLuminance keeps state, a per-thread scratch array.
 */
package o;

import android.graphics.Color;

public final class ColorMath {
    /**
     * Each thread gets its own array, created lazily on first use, so concurrent luminance calls
     * never share it.
     */
    private static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal();

    /**
     * Draws i over i2 with source-over rules in integer math. Example: i with alpha 128 and red
     * 255 over opaque blue gives outAlpha 255, red 255*255*128/65025 = 128, blue 255*255*127/65025
     * = 127. When both alphas are 0, outAlpha is 0 and the channels are forced to 0 instead of
     * dividing by zero.
     */
    public static int compositeColors(int i, int i2) {
        int alpha2 = Color.alpha(i2);
        int alpha = Color.alpha(i);
        int inverseAlpha = 255 - alpha;
        int outAlpha = 255 - ((255 - alpha2) * inverseAlpha) / 255;

        int red = outAlpha == 0 ? 0
                : (Color.red(i) * 255 * alpha + Color.red(i2) * alpha2 * inverseAlpha) / (outAlpha * 255);

        int green = outAlpha == 0 ? 0
                : (Color.green(i) * 255 * alpha + Color.green(i2) * alpha2 * inverseAlpha) / (outAlpha * 255);

        int blue = outAlpha == 0 ? 0
                : (Color.blue(i) * 255 * alpha + Color.blue(i2) * alpha2 * inverseAlpha) / (outAlpha * 255);

        return Color.argb(outAlpha, red, green, blue);
    }

    public static int withAlpha(int i, int i2) {
        if (i2 >= 0 && i2 <= 255) {
            // Mask 16777215 keeps the low 24 RGB bits and the shift puts the new alpha in the top
            // byte; alpha 128 or more gives a negative int, still a valid ARGB color.
            return (16777215 & i) | (i2 << 24);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    /**
     * Inputs are on a 0 to 100 scale, hence the division; the matrix yields linear RGB, values
     * above 0.0031308 get the sRGB curve with exponent 1/2.4 and the rest a 12.92 slope, and
     * results are clamped to 0 to 255.
     */
    public static int xyzToColor(double x, double y, double z) {
        double x2 = (((3.2406 * x) + (-1.5372 * y)) + (-0.4986 * z)) / 100.0d;
        double y2 = (((-0.9689 * x) + (1.8758 * y)) + (0.0415 * z)) / 100.0d;
        double z2 = (((0.0557 * x) + (-0.204 * y)) + (1.057 * z)) / 100.0d;
        x2 = x2 > 0.0031308d ? (Math.pow(x2, 0.4166666666666667d) * 1.055d) - 0.055d : x2 * 12.92d;
        y2 = y2 > 0.0031308d ? (Math.pow(y2, 0.4166666666666667d) * 1.055d) - 0.055d : y2 * 12.92d;
        z2 = z2 > 0.0031308d ? (Math.pow(z2, 0.4166666666666667d) * 1.055d) - 0.055d : z2 * 12.92d;
        return Color.rgb(Math.max(0, Math.min(255, (int) Math.round(x2 * 255.0d))), Math.max(0, Math.min(255, (int) Math.round(y2 * 255.0d))), Math.max(0, Math.min(255, (int) Math.round(z2 * 255.0d))));
    }

    public static int blend(int i, int i2, float f) {
        // f is the weight of i2, so 0 returns i's channels and 1 returns i2's; the int casts
        // truncate, so mixing alpha 255 and 0 at 0.5 gives 127.
        float f2 = 1.0f - f;
        return Color.argb((int) ((((float) Color.alpha(i)) * f2) + (((float) Color.alpha(i2)) * f)), (int) ((((float) Color.red(i)) * f2) + (((float) Color.red(i2)) * f)), (int) ((((float) Color.green(i)) * f2) + (((float) Color.green(i2)) * f)), (int) ((f2 * ((float) Color.blue(i))) + (f * ((float) Color.blue(i2)))));
    }

    public static double colorToLuminance(int i) {
        double[] dArr = xyzBuffer.get();
        if (dArr == null) {
            dArr = new double[3];
            xyzBuffer.set(dArr);
        }

        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);

        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        } else {
            // Each channel is taken off the sRGB curve to linear light before the matrix; white
            // gives 1.0 per channel, so Y is 100 and the method returns 1.0, while black returns
            // 0.
            double d = ((double) red) / 255.0d;
            if (d < 0.04045d) {
                d /= 12.92d;
            } else {
                d = Math.pow((d + 0.055d) / 1.055d, 2.4d);
            }
            double d2 = ((double) green) / 255.0d;
            if (d2 < 0.04045d) {
                d2 /= 12.92d;
            } else {
                d2 = Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
            }
            double d3 = ((double) blue) / 255.0d;
            if (d3 < 0.04045d) {
                d3 /= 12.92d;
            } else {
                d3 = Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
            }
            dArr[0] = (((0.4124d * d) + (0.3576d * d2)) + (0.1805d * d3)) * 100.0d;
            dArr[1] = (((d * 0.2126d) + (0.7152d * d2)) + (0.0722d * d3)) * 100.0d;
            dArr[2] = 100.0d * ((d * 0.0193d) + (d2 * 0.1192d) + (d3 * 0.9505d));
            return dArr[1] / 100.0d;
        }

    }
}
