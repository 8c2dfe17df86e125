package o;

import androidx.constraintlayout.core.motion.utils.MonotonicCurveFit;

/**
 * The monotonic spline through the knots of a SplineCurve (constraintlayout's curve fit), read in
 * its first dimension.
 */
final class Solver extends MonotonicCurveFit {
    Solver(double[] time, double[][] values) {
        super(time, values);
    }

    double interpolate(double t) {
        return getPos(t, 0);
    }

    double slope(double t) {
        return getSlope(t, 0);
    }
}
