package o;

/** A decorator of isGroupDividerEnabled targets; o.IdentityDecorator returns its target unchanged. */
interface isQwertyMode {
    isGroupDividerEnabled INotificationSideChannel(isGroupDividerEnabled target);
}
