/*
 * A final AlignHolder subclass that adds no members of its own.
 */
package o;

public final class VerticalAlignHolder extends AlignHolder {}
