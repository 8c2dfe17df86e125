package app;

/** A feature; app.ExtendedFeature extends it. */
public interface Feature {
}
