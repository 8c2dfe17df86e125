/*
 * Parses the comma-separated numbers between '(' and ')' as curve values spaced evenly over [0,
 * 1], then pads them with shifted copies on both sides and hands all the knots to a Solver that
 * does the interpolation and slope work. For example, "(0, 0.5, 1)" gives knots at x = -1, -0.5,
 * 0, 0.5, 1, 1.5, 2 with y equal to x.
 */
package o;

import java.util.Arrays;

/**
 * Curve defined by a parenthesized, comma-separated list of values, interpolated by a {@link Solver}.
 */
public final class SplineCurve extends CurveBase {
    private Solver spline;

    SplineCurve(String str) {
        definition = str;
        // Half the string length is enough room, since each value needs at least one character
        // plus a separator.
        double[] values = new double[definition.length() / 2];
        int start = str.indexOf('(') + 1;
        int off = str.indexOf(',', start);
        int count = 0;
        while (off != -1) {
            String tmp = str.substring(start, off).trim();

            values[count++] = Double.parseDouble(tmp);
            start = off + 1;
            off = str.indexOf(',', start);
        }
        // The last value ends at ')' rather than at a comma.
        String tmp = str.substring(start, str.indexOf(')', start)).trim();

        values[count] = Double.parseDouble(tmp);
        double[][] rawKnots = new double[(count + 1) * 3 - 2][1];
        double[] yValues = Arrays.copyOf(values, count + 1);
        double[] x = new double[yValues.length * 3 - 2];
        // The spacing between knots, for example 0.5 for three values.
        double h = 1.0 / (yValues.length - 1);
        for (int i = 0; i < yValues.length; i++) {
            rawKnots[i + (yValues.length - 1)][0] = yValues[i];
            x[i + (yValues.length - 1)] = i * h;
            if (i > 0) {
                rawKnots[i + 2 * (yValues.length - 1)][0] = yValues[i] + 1;
                x[i + 2 * (yValues.length - 1)] = i * h + 1;
                rawKnots[i - 1][0] = yValues[i] - 1 - h;
                x[i - 1] = i * h - 1 - h;

            }
        }
        spline = new Solver(x, rawKnots);
        // Prints the slopes at both ends to standard output.
        System.out.println(" 0 "+spline.slope(0));
        System.out.println(" 1 "+spline.slope(1));

    }

    @Override
    public final double interpolate(double value) {
        return spline.interpolate(value);
    }

    @Override
    public final double slope(double value) {
        return spline.slope(value);
    }

}
