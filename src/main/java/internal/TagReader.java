package internal;

/** A reader connection to a tag. */
public interface TagReader {
}
