/*
 * Abstract subclass of KeylineBase that adds no members.
 */
package o;

public abstract class Keyline extends KeylineBase {
}
