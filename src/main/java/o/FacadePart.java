/*
 * Package-private subclass of FacadePartBase that adds only a no-argument constructor.
 */
package o;

class FacadePart extends FacadePartBase {

    public FacadePart() {
    }
}
