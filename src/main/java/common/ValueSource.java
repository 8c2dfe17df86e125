package common;

/** A source of values of type S; ResettableSource extends it. It declares no members. */
public interface ValueSource<S> {
}
