/*
 * Abstract subclass of DodgeRectBase that adds no members.
 */
package o;

public abstract class DodgeRect extends DodgeRectBase {
}
