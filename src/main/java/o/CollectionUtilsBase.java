package o;

/** Base type of CollectionUtils; it adds no members. */
public class CollectionUtilsBase {
}
