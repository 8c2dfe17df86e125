/*
 * Adds nothing to BaseHolder beyond a public no-argument constructor.
 */
package o;

class SnapHolder extends BaseHolder {
    public SnapHolder() {}
}
