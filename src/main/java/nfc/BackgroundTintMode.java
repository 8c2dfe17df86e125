/*
 * Marker interface adding nothing beyond what TagProtocol declares.
 */
package nfc;

public interface BackgroundTintMode extends TagProtocol {
}
