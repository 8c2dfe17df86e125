/*
 * Combines the setCompoundDrawables and onLayout interfaces into one type without adding members
 * of its own.
 */
package o;

public interface TextStyle
        extends setCompoundDrawables,
        onLayout {
}
