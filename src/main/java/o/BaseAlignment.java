/*
 * Alignment subclass with no members beyond an empty public constructor.
 */
package o;

class BaseAlignment extends Alignment {
    public BaseAlignment() {
    }
}
