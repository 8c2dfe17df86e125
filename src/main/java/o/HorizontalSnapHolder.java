/*
 * Adds nothing to SnapHolder beyond a public no-argument constructor.
 */
package o;

class HorizontalSnapHolder extends SnapHolder {
    public HorizontalSnapHolder() {}
}
