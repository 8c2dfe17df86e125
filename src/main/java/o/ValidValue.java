/*
 * A validation result that holds a value which has passed so far, along with a tag, a mode and a
 * reporter that are kept for later failures; every constructor argument must be non-null.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class ValidValue<T> extends dispatchMenuItemSelected<T> {
    private final T value;
    private final String tag;
    private final dispatchMenuItemSelected.cancelAll mode;
    private final close reporter;

    public ValidValue(T value, String tag, dispatchMenuItemSelected.cancelAll mode, close reporter) {
        Intrinsics.checkNotNullParameter(value, "");
        Intrinsics.checkNotNullParameter(tag, "");
        Intrinsics.checkNotNullParameter(mode, "");
        Intrinsics.checkNotNullParameter(reporter, "");
        this.value = value;
        this.tag = tag;
        this.mode = mode;
        this.reporter = reporter;
    }

    @Override
    public final T cancel() {
        return this.value;
    }

    @Override
    public final dispatchMenuItemSelected<T> cancelAll(String message, setImageRotate<? super T, Boolean> condition) {
        Intrinsics.checkNotNullParameter(message, "");
        Intrinsics.checkNotNullParameter(condition, "");
        // If the condition holds for the value, this same object is returned, so further cancelAll
        // calls continue on it. Otherwise a collapseItemActionView gets the value, the tag, the
        // given message, the reporter and the mode, in that order.
        return condition.INotificationSideChannel(this.value).booleanValue() ? this : new collapseItemActionView(this.value, this.tag, message, this.reporter, this.mode);
    }
}
