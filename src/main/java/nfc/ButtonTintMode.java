/*
 * Marker interface joining CheckMarkTintList and PageAccess without adding members.
 */
package nfc;

public interface ButtonTintMode extends CheckMarkTintList, PageAccess {
}
