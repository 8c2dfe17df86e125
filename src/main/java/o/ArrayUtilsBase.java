package o;

/** Base of ArrayUtils; it adds no members. */
public class ArrayUtilsBase {
}
