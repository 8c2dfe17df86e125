/*
 * A stateless decorator whose single shared instance returns the given WindowInfoTracker
 * unchanged; null input fails the Intrinsics check.
 */
package o;

import androidx.window.layout.WindowInfoTracker;

import kotlin.jvm.internal.Intrinsics;

final class IdentityDecorator implements WindowInfoTrackerDecorator {
    public static final IdentityDecorator INSTANCE = new IdentityDecorator();

    private IdentityDecorator() {
    }

    @Override
    public final WindowInfoTracker INotificationSideChannel(WindowInfoTracker target) {
        Intrinsics.checkNotNullParameter(target, "");
        return target;
    }
}
