package internal;

/** A MIFARE Classic tag of the online originality check. */
public class ClassicTag extends Tag {
    /** The tag family as the check's URL names it. */
    public enum Stub { Classic }

    static byte[] secondaryId;
    static Stub stub = Stub.Classic;

    public static byte[] getSecondaryId() {
        return secondaryId;
    }

    public static Stub getStub() {
        return stub;
    }
}
