/*
 * Marker interface adding nothing beyond ActionMenuViewLayoutParams for implementers.
 */
package o;

public interface setPopupTheme extends ActionMenuViewLayoutParams {
}
