package support;

/** A reader connection to a tag. */
public interface Reader extends IReader {
}
