/*
 * Declares a final subtype of BaseType that adds no members.
 */
package o;

public final class DefaultType extends BaseType {
}
