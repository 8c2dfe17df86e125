package o;

/** Base type of the sources that extend it here; it adds no members. */
public interface BaseSource {
}
