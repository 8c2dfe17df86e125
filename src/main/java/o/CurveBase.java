package o;

/**
 * An easing curve made from its text definition: its value and slope at a point.
 */
public abstract class CurveBase {
    String definition;

    public abstract double interpolate(double value);

    public abstract double slope(double value);
}
