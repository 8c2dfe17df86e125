package internal;

/** An NTAG DNA / ICODE tag of the online originality check. */
public class NtagTag extends Tag {
    byte[] secondaryId;
    Variant variant;

    public byte[] getSecondaryId() {
        return secondaryId;
    }

    /** The variant of the tag in args[0]; the three ints select nothing else. */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return ((NtagTag) args[0]).variant;
    }
}
