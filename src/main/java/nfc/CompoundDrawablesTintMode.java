/*
 * Marker interface that only narrows BackgroundTintMode and declares no members.
 */
package nfc;

public interface CompoundDrawablesTintMode extends BackgroundTintMode {
}
