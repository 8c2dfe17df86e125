package app;

/** Base of app.ValueProvider, which reads its current value of type R. */
public interface TracksWheelPosition<R> {
}
