/*
 * Marker interface with no members, taken as the callback by AudioAttributesImpl.init.
 */
package o;

public interface AudioAttributesCompatParcelizer {}
