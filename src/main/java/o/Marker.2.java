package o;

/**
 * Has no members, so any class can take it as a plain tag.
 */
public interface Marker {
}
