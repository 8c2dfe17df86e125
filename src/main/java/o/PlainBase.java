/*
 * Defines a class whose only member is an explicit public no-argument constructor.
 */
package o;

class PlainBase {
    public PlainBase() {
    }
}
