/*
 * ReactiveGuide subclass with only an empty constructor, adding no behaviour.
 */
package o;

class EmptyVisibilityGuide extends ReactiveGuide {
    public EmptyVisibilityGuide() {
    }
}
