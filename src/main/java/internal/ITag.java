package internal;

/** A tag of the card library: its memory size. (Member added by the nfclib-desfire helper from the desfire tags that implement it.) */
public interface ITag {
    int getTotalMemory();
}
