package tlv;

/**
 * A BER-TLV tag written as one number, its tag bytes read big-endian (0x61, 0x9F38 ...).
 */
public final class BerTag {
    private final AbstractBerTlv.TagClass tagClass;
    private final boolean constructed;
    private final int number;

    public BerTag(int tag) {
        int bytes = tag > 0xFFFFFF ? 4 : tag > 0xFFFF ? 3 : tag > 0xFF ? 2 : 1;
        int first = (tag >>> (8 * (bytes - 1))) & 0xFF;
        tagClass = AbstractBerTlv.TagClass.values()[first >> 6];
        constructed = (first & 0x20) != 0;
        if (bytes == 1) {
            number = first & 0x1F;
        } else {
            int value = 0;
            for (int i = bytes - 2; i >= 0; i--) {
                value = (value << 7) | ((tag >>> (8 * i)) & 0x7F);
            }
            number = value;
        }
    }

    /** Key sum 0: the tag class; 1: the tag number. */
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        BerTag tag = (BerTag) args[0];
        return key + offset == 1 ? (Object) Integer.valueOf(tag.number) : tag.tagClass;
    }

    public boolean isConstructed() {
        return constructed;
    }
}
