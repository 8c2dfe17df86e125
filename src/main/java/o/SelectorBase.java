/*
 * Concrete AbstractSelectorBase subclass that adds only a public no-argument constructor.
 */
package o;

class SelectorBase extends AbstractSelectorBase {
    public SelectorBase() {
    }
}
