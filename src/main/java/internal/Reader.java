package internal;

/** A reader connection to a tag. */
public interface Reader {
    TagInfo getTagInfo();
}
