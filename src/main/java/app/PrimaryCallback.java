package app;

/** One of the two callbacks that app.CombinedCallback joins. */
public interface PrimaryCallback {
}
