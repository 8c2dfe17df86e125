package o;

/** Base type of the classes that use it here; it adds no members. */
public class AlignHolder {
}
