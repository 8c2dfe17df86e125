package tlv;

import java.io.ByteArrayOutputStream;
import java.util.EnumSet;
import java.util.List;

/**
 * A BER-TLV element (ISO/IEC 8825-1 as used by ISO/IEC 7816-4 and EMV): tag class, constructed
 * flag and tag number from the tag field, and the length of the value. Subclasses keep the bytes.
 */
public abstract class AbstractBerTlv<T extends AbstractBerTlv<T>> {
    public enum TagClass { UNIVERSAL, APPLICATION, CONTEXT_SPECIFIC, PRIVATE }

    /** What a walk does with an element: look into its children, take it into the result. */
    public enum VisitResult { DESCEND, ACCEPT }

    /** How deep find and findAll look under this element. */
    private static final int SEARCH_DEPTH = 16;

    protected TagClass tagClass;
    protected boolean constructed;
    protected int tagNumber;
    protected int valueLength;

    /**
     * Parses the element at offset: the tag field through parseTag, the length field through
     * parseLength. Throws IllegalArgumentException when the bytes hold no whole element there.
     */
    protected AbstractBerTlv(byte[] bytes, int offset) {
        if (bytes == null || offset < 0 || offset >= bytes.length) {
            throw new IllegalArgumentException("No BER-TLV element at offset " + offset);
        }
        int tagFieldLength = parseTag(bytes, offset);
        int lengthFieldLength = parseLength(bytes, offset + tagFieldLength);
        if ((long) offset + tagFieldLength + lengthFieldLength + valueLength > bytes.length) {
            throw new IllegalArgumentException("BER-TLV value at offset " + offset + " runs past the end ("
                    + valueLength + " bytes)");
        }
    }

    /** An element built from its tag and value. */
    protected AbstractBerTlv(TagClass tagClass, int tagNumber, boolean constructed, byte[] value) {
        this.tagClass = tagClass;
        this.tagNumber = tagNumber;
        this.constructed = constructed;
        this.valueLength = value == null ? 0 : value.length;
    }

    /** Reads the tag field at offset and returns its byte count. */
    protected int parseTag(byte[] bytes, int offset) {
        int first = bytes[offset] & 0xFF;
        tagClass = TagClass.values()[first >> 6];
        constructed = (first & 0x20) != 0;
        if ((first & 0x1F) != 0x1F) {
            tagNumber = first & 0x1F;
            return 1;
        }
        int number = 0;
        int position = offset + 1;
        while (true) {
            if (position >= bytes.length || position - offset > 4) {
                throw new IllegalArgumentException("Bad BER-TLV tag at offset " + offset);
            }
            int next = bytes[position++] & 0xFF;
            number = (number << 7) | (next & 0x7F);
            if ((next & 0x80) == 0) {
                break;
            }
        }
        tagNumber = number;
        return position - offset;
    }

    /** Reads the length field at offset and returns its byte count. */
    protected int parseLength(byte[] bytes, int offset) {
        if (offset >= bytes.length) {
            throw new IllegalArgumentException("BER-TLV length missing at offset " + offset);
        }
        int first = bytes[offset] & 0xFF;
        if (first < 0x80) {
            valueLength = first;
            return 1;
        }
        int count = first & 0x7F;
        if (count == 0 || count > 3 || offset + count >= bytes.length) {
            throw new IllegalArgumentException("Bad BER-TLV length at offset " + offset);
        }
        int length = 0;
        for (int i = 1; i <= count; i++) {
            length = (length << 8) | (bytes[offset + i] & 0xFF);
        }
        valueLength = length;
        return count + 1;
    }

    /** The tag field as encoded. */
    public byte[] getTagBytes() {
        int first = (tagClass.ordinal() << 6) | (constructed ? 0x20 : 0);
        if (tagNumber < 0x1F) {
            return new byte[]{(byte) (first | tagNumber)};
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(first | 0x1F);
        int shift = 28;
        while (shift > 0 && (tagNumber >>> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write(0x80 | ((tagNumber >>> shift) & 0x7F));
        }
        out.write(tagNumber & 0x7F);
        return out.toByteArray();
    }

    /** The length field as encoded (short form below 128, else long form). */
    public byte[] getLengthBytes() {
        if (valueLength < 0x80) {
            return new byte[]{(byte) valueLength};
        }
        if (valueLength <= 0xFF) {
            return new byte[]{(byte) 0x81, (byte) valueLength};
        }
        if (valueLength <= 0xFFFF) {
            return new byte[]{(byte) 0x82, (byte) (valueLength >> 8), (byte) valueLength};
        }
        return new byte[]{(byte) 0x83, (byte) (valueLength >> 16), (byte) (valueLength >> 8), (byte) valueLength};
    }

    public abstract byte[] getValue();

    /**
     * The elements under this one that the visitor accepts; depth limits how far the walk goes
     * down.
     */
    public abstract List<T> collect(int depth, TlvFunction<AbstractBerTlv<?>, EnumSet<VisitResult>> visitor);

    public abstract List<T> findByDefaultTag();

    public final TagClass getTagClass() {
        return tagClass;
    }

    public final int getTagNumber() {
        return tagNumber;
    }

    public final boolean isConstructed() {
        return constructed;
    }

    /** Only a constructed element holds other elements. */
    public final boolean hasChildren() {
        return constructed;
    }

    /** Every element under this one that the matcher accepts. */
    public final List<T> findAll(TagMatcher matcher) {
        return collect(SEARCH_DEPTH, matcher);
    }

    /** The first element under this one that the matcher accepts, or null. */
    public final T find(TagMatcher matcher) {
        List<T> found = findAll(matcher);
        return found.isEmpty() ? null : found.get(0);
    }
}
