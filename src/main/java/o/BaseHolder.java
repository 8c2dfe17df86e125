package o;

/** Base type of the holder classes that extend it here; it adds no members. */
public class BaseHolder {
}
