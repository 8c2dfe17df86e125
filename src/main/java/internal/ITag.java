package internal;

/** A tag of the card library: its memory size. */
public interface ITag {
    int getTotalMemory();
}
