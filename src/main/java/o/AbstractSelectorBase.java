package o;

/** Base type of the classes that extend it here; it adds no members. */
public abstract class AbstractSelectorBase {
}
