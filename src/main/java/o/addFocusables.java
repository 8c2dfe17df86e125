package o;

/**
 * Extends raw Iterable, so iterating yields plain Object elements.
 */
public interface addFocusables extends Iterable {
}
