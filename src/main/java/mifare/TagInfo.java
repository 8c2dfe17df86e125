package mifare;

/**
 * A MIFARE tag as the clone check judges it: its UID and SAK, the flags the check sets, and the
 * type, size and manufacturer of the tag being read (one tag at a time, so these three are kept
 * for the class).
 */
public final class TagInfo {
    public enum Type { UNKNOWN, CLASSIC, PLUS, PRO }

    public enum Size { Mini, Bytes32, OneK, TwoK, FourK }

    public enum Manufacturer { UNKNOWN, NXP, INFINEON, FUDAN, HUAHONG, TKS50, GIANTEC, QUANRAY, K8001 }

    public enum PlusVariant { S, X }

    /** Type, size and manufacturer of a tag. */
    public static final class Details {
        public Type type = Type.UNKNOWN;
        public Size size = Size.OneK;
        public Manufacturer manufacturer = Manufacturer.UNKNOWN;
    }

    private static final Details current = new Details();

    private final byte[] uid;
    private final int sak;
    private final boolean nxp;
    private final boolean emulated;
    private boolean clone;
    private boolean genuine;
    private boolean specialRevision;
    private int revision = -1;
    private PlusVariant plusVariant;

    /**
     * A tag read now: its type and size become the current ones and the manufacturer is reset.
     * nxp says the UID is NXP's (other SAKs in block 0 are then accepted); an emulated tag is
     * not judged.
     */
    public TagInfo(byte[] uid, int sak, Type type, Size size, boolean nxp, boolean emulated) {
        this.uid = uid;
        this.sak = sak;
        this.nxp = nxp;
        this.emulated = emulated;
        current.type = type;
        current.size = size;
        current.manufacturer = Manufacturer.UNKNOWN;
    }

    /**
     * Key sum 18: args are the tag and the revision (block 0 byte 8, or the Plus level byte);
     * 9: the tag and its Plus variant; 25: the manufacturer of the current tag.
     */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        switch (key + offset) {
            case 18:
                ((TagInfo) args[0]).revision = ((Number) args[1]).intValue();
                return null;
            case 9:
                ((TagInfo) args[0]).plusVariant = (PlusVariant) args[1];
                return null;
            case 25:
                current.manufacturer = (Manufacturer) args[0];
                return null;
            default:
                throw new IllegalArgumentException("TagInfo: no operation " + (key + offset));
        }
    }

    public static Type currentType() {
        return current.type;
    }

    public static Size currentSize() {
        return current.size;
    }

    public static void setSize(Size size) {
        current.size = size;
    }

    public static Manufacturer currentManufacturer() {
        return current.manufacturer;
    }

    public byte[] getUid() {
        return uid;
    }

    public int getSak() {
        return sak;
    }

    public boolean allowsExtendedSak() {
        return nxp;
    }

    public boolean isVerificationSkipped() {
        return emulated;
    }

    public boolean isClone() {
        return clone;
    }

    public void setClone(boolean clone) {
        this.clone = clone;
    }

    /** A random-ID card whose block 0 is NXP's. */
    public void markGenuine() {
        genuine = true;
    }

    /** True once a revision is stored. */
    public boolean hasRevision() {
        return revision >= 0;
    }

    /** An Infineon-made card with NXP's revision 0xC8. */
    public void markSpecialRevision() {
        specialRevision = true;
    }

    /** Block 0 byte 8 (or the Plus level byte), -1 when not stored. */
    public int getRevision() {
        return revision;
    }
}
