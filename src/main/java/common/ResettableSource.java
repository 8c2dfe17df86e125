package common;

/**
 * A value source that can also take a snapshot and produce a reset source.
 */
public interface ResettableSource<S>
    extends ValueSource<S>
{
    SourceSnapshot snapshot();


    ResettableSource<S> reset();
}
