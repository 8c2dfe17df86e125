package internal;

/** A DESFire-family tag of the online originality check. */
public class DesfireTag extends Tag {
    public enum CardType { DESFIRE_EV2, DESFIRE_EV3, DESFIRE_EV3C, DESFIRE_LIGHT, NTAG413DNA, NTAG_424, NTAG_424TT }

    public enum Mode { XL, SixteenK }

    public static byte[] secret;
    public byte[] versionBytes;
    CardType cardType;
    Mode mode;
    boolean supported;

    public CardType getCardType() {
        return cardType;
    }

    public boolean isSupported() {
        return supported;
    }

    /** The memory mode of the tag in args[0]; the three ints select nothing else. */
    public static Object getMode(Object[] args, int code, int key, int seed) {
        return ((DesfireTag) args[0]).mode;
    }
}
