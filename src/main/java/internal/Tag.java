package internal;

/** A tag as the online originality check sees it: its UID and family data. */
public abstract class Tag {
    protected byte[] uid;

    public byte[] getUid() {
        return uid;
    }
}
