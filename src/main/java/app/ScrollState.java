package app;

/** The scroll state that an app.ViewPagerHolder reads: whether a scroll is active. */
public interface ScrollState {
    boolean isActive();
}
