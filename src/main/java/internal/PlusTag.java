package internal;

/** A MIFARE Plus tag of the online originality check. */
public class PlusTag extends Tag {
    public enum Channel { PLUS_EV1, PLUS_EV2, PLUS_S, PLUS_SE, PLUS_X, PLUS_S_OR_SE }

    public static byte[] secondaryIdData;
    static Channel channel;

    /** The Plus variant of the last tag read; the three ints select nothing else. */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return channel;
    }
}
