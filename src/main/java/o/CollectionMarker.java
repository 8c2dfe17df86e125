package o;

/** Marks the read-only collections of this package. */
public interface CollectionMarker {
}
