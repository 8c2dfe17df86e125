/*
 * Joins TagFrame and TagResponse, splitting content into header and payload bytes.
 */
package nfc;

public interface CheckMarkTintMode extends TagFrame, TagResponse {
    byte[] getHeader();

    byte[] getPayload();
}
