package internal;

/** A reader connection to a tag. */
public interface CardReader {
    TagInfo getTag();
}
