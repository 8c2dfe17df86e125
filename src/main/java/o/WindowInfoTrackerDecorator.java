package o;

import androidx.window.layout.WindowInfoTracker;

/** A decorator of WindowInfoTracker targets; o.IdentityDecorator returns its target unchanged. */
interface WindowInfoTrackerDecorator {
    WindowInfoTracker INotificationSideChannel(WindowInfoTracker target);
}
