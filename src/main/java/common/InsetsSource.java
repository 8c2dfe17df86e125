/*
 * Abstract InsetsCallback that adds no members of its own; concrete subclasses complete it.
 */
package common;

public abstract class InsetsSource implements InsetsCallback {
}
