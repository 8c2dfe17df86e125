package o;

/** The value type setPreventCornerOverlap lists; it adds no members. */
public class setMinimumHeight {
}
