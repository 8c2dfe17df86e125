package internal;

/** A tag of the card library. */
public interface ITag {
}
