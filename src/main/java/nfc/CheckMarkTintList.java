/*
 * TagElement extension that exposes raw bytes through getData.
 */
package nfc;

public interface CheckMarkTintList extends TagElement {
    byte[] getData();
}
