package o;

/** Base of Lists; it adds no members. */
public class ListsBase {
}
