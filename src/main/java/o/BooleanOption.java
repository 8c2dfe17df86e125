/*
 * Option subtype that reports whether it is enabled.
 */
package o;

public abstract interface BooleanOption extends Option {
    abstract boolean isEnabled();
}
