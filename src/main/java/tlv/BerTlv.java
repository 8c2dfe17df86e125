/*
 * Parses and builds BER-TLV elements over a byte array, with each public and overridden method
 * packing its arguments into an Object array and calling dispatch, which picks a private static
 * handler from three ints. Parsing starts in parse, parseAll or parseAt: the constructor that
 * takes bytes and an offset records where the element starts, and the overridden parseTag and
 * parseLength store byte counts that the offset, value and slice handlers read back. Building goes
 * the other way: the value constructor and the tag and length byte getters allocate a larger data
 * array and pass it, with the old bytes and the new part, to HexBytes. collect walks child
 * elements between the value offset and start plus size, while findFirst and findByDefaultTag
 * search through a TagMatcher built around a template element. Two static counters, branchSeed and
 * branchState, are shared by all instances and rewritten by the handlers on each call.
 */
package tlv;

import android.util.Log;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import util.HexBytes;

public final class BerTlv extends AbstractBerTlv<BerTlv> {
    // State for the opaque branch checks spread through the handlers.
    private static int branchSeed = 1;
    /**
     * Paired with branchSeed: each handler recomputes one or both counters from their current
     * values and stores the remainder by 128, and the parity of such values chooses between
     * branches inside the handlers, so the path taken depends on the calls made earlier on any
     * instance in the process.
     */
    private static int branchState;
    /**
     * Buffer this element is read from or built into. A parsed element keeps the very array passed
     * to its constructor, and collect parses children from the parent's data, so start and the
     * other offsets are positions in this shared array, not in the element alone.
     */
    private byte[] data;
    /**
     * Holds the value returned by the inherited parseTag during parsing, and the tag byte array's
     * length after tagBytesImpl; tagFieldImpl uses start + length as the end of the tag slice.
     */
    private int length;
    /**
     * Offset in data where this element begins; only the parsing constructor sets it, so elements
     * built from a value or a BerTag keep the default 0.
     */
    private int start;
    /**
     * Holds the value returned by the inherited parseLength during parsing, and the length byte
     * array's length after lengthBytesImpl; valueOffsetImpl adds it to the length offset to find
     * where the value starts.
     */
    private int count;
    /**
     * Full element size, counted from start; encodedImpl and collectImpl use start + size as the
     * element's end. The parsing constructor derives it from count, length, offset and the
     * inherited valueLength, and the value constructor sets it to data.length.
     */
    private int size;

    // Routes a call to one of the handlers below; the keys select the handler.
    public static Object dispatch(Object[] args, int keyHigh, int keyLow, int hash) {
        // keyHigh, keyLow and hash all feed one switch expression, so each wrapper must pass its
        // own fixed key pair unchanged. Handlers call back into dispatch with the same pairs the
        // private wrappers use, for example parseAt's pair inside parseImpl, parseListAtImpl and
        // collectImpl, and getSize's pair inside parseListAtImpl, encodedImpl and collectImpl.
        int notLow = ~keyLow;
        int notHash = ~hash;
        Object result;
        switch (keyHigh * 866 + keyLow * -864 + (~(~keyHigh | notHash) | notLow) * -865 + ~(hash | keyHigh) * 865
                + (~(keyHigh | notHash) | ~(notLow | notHash)) * 865) {
            case 1:
                result = findFirstImpl(args);
                break;
            case 2:
                result = valueOffsetImpl(args);
                break;
            case 3:
                result = parseListAtImpl(args);
                break;
            case 4:
                result = startImpl(args);
                break;
            case 5:
                result = parseAtImpl(args);
                break;
            case 6:
                result = valueImpl(args);
                break;
            case 7:
                result = lengthOffsetImpl(args);
                break;
            case 8:
                result = tagBytesImpl(args);
                break;
            case 9:
                result = sizeImpl(args);
                break;
            case 10:
                result = collectImpl(args);
                break;
            case 11:
                result = findByDefaultTagImpl(args);
                break;
            case 12:
                result = tagFieldImpl(args);
                break;
            case 13:
                result = parseAllImpl(args);
                break;
            case 14:
                result = parseImpl(args);
                break;
            case 15:
                result = lengthBytesImpl(args);
                break;
            case 16:
                result = parseLengthImpl(args);
                break;
            case 17:
                result = parseTagImpl(args);
                break;
            default:
                // Every computed index outside 1 to 17 lands here, so an unmatched key pair turns
                // into an encodedImpl call that casts args[0] to BerTlv.
                result = encodedImpl(args);
                break;
        }
        return result;
    }

    /**
     * Parses one element at offset 0 by calling dispatch with parseAt's key pair; the counter
     * updates around the call do not touch the result, so a failed parse returns the same null
     * that parseAtImpl returns.
     */
    private static Object parseImpl(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int i = 2 % 2;
        int i1 = BerTlv.branchSeed + 81;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        BerTlv tlv = (BerTlv) dispatch(new Object[]{bytes, Integer.valueOf(0)}, 579853652, -579853647, 0);
        int seed = BerTlv.branchSeed;
        int i3 = ((seed | 0x21) << 1) - (seed ^ 0x21);
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return tlv;
    }

    /**
     * Builds one element starting at offset. An IllegalArgumentException raised while constructing
     * is logged at verbose level under a fixed log tag and turned into a null result; any other
     * exception propagates to the caller.
     */
    private static Object parseAtImpl(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int offset = ((Number) args[1]).intValue();
        int i = 2 % 2;
        BerTlv tlv;
        try {
            tlv = new BerTlv(bytes, offset);
        } catch (IllegalArgumentException e) {
            Log.v("TagInfo_AbsBER-TLV", e.getMessage());
            return null;
        }
        int i1 = branchSeed + 33;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        return tlv;
    }

    /**
     * Parses the run of top-level elements from offset 0 by going through dispatch with
     * parseListAt's key pair, and returns that list.
     */
    private static Object parseAllImpl(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int i = 2 % 2;
        int state = BerTlv.branchState;
        int i1 = ((state | 0xd) << 1) - (state ^ 0xd);
        BerTlv.branchSeed = i1 % 128;
        int i2 = i1 % 2;
        List list = (List) dispatch(new Object[]{bytes, Integer.valueOf(0)}, 1987984433, -1987984430, 0);
        int seed = BerTlv.branchSeed;
        int i3 = seed & 0x5f;
        int i4 = seed ^ 0x5f | i3;
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        BerTlv.branchState = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 96 / 0;
        }
        return list;
    }

    /**
     * Collects consecutive elements from offset onward. Each pass parses at position through
     * parseAt's key pair, adds the element, reads its size through getSize's key pair and computes
     * the next position from that size, the current position and offset.
     */
    private static Object parseListAtImpl(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int offset = ((Number) args[1]).intValue();
        int i = 2 % 2;
        // Created before any parsing, so when the first element fails to parse the caller gets an
        // empty list, not null.
        List list = new ArrayList<>();
        int state = BerTlv.branchState;
        int i1 = (state ^ 0x29) + ((state & 0x29) << 1);
        BerTlv.branchSeed = i1 % 128;
        int i2 = i1 % 2;
        // Because this is a do-while, one parse attempt happens even when offset is already at or
        // past bytes.length; with an empty array the constructor still runs once, and its outcome
        // decides whether the list stays empty or an exception escapes.
        int position = offset;
        do {
            BerTlv tlv = (BerTlv) dispatch(new Object[]{bytes, Integer.valueOf(position)}, 579853652, -579853647,
                    position);
            if (tlv != null) {
                int seed = BerTlv.branchSeed;
                int i4 = seed & 0x41;
                int i5 = i4 + (seed ^ 0x41 | i4);
                BerTlv.branchState = i5 % 128;
                int i6 = i5 % 2;
                // Added before the next position is computed, so the list keeps the elements in
                // the order they appear in bytes.
                list.add(tlv);
                // The element's own size, as set in its constructor, is the only per-element input
                // to the next position; the other inputs are the current position and the starting
                // offset.
                int size = ((Integer) dispatch(new Object[]{tlv}, -413898635, 413898644,
                        System.identityHashCode(tlv))).intValue();
                int seed1 = BerTlv.branchSeed;
                int i7 = seed1 & 0x3d;
                int i8 = -(-(seed1 | 0x3d));
                int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                int i10 = i9 % 128;
                BerTlv.branchState = i10;
                if (i9 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                // In the arithmetic that follows, the terms built from size, position and offset
                // form the new position, while the terms built from the counters only update
                // branchSeed and branchState and, through their parity, pick which of the two
                // final formulas sets position.
                int i11 = 71 * size;
                int i12 = -~-(-(position * -69));
                int i13 = ((i11 | i12) << 1) - (i11 ^ i12);
                int i14 = ~i13 + (i13 << 1);
                int i15 = -2 - ~((i10 ^ 0x6a) + ((i10 & 0x6a) << 1));
                int i16 = i15 % 128;
                BerTlv.branchSeed = i16;
                int i17 = i15 % 2;
                int i18 = ~size;
                int i19 = i18 | size;
                int i20 = ~size & i19;
                int i21 = ~position;
                int i22 = i20 & i21 | ~i20 & position;
                int i23 = i20 & position;
                int i24 = i23 & i22 | i22 ^ i23;
                int i25 = (i24 | ~i24) & ~i24;
                int i26 = ~(position | offset);
                int i27 = (i16 | 0x33) << 1;
                int i28 = -(0x33 & ~i16 | i16 & ~0x33);
                int i29 = (i27 ^ i28) + ((i28 & i27) << 1);
                int i30 = i29 % 128;
                BerTlv.branchState = i30;
                int i31 = i29 % 2;
                int i32 = -140 * (i25 & i26 | i25 ^ i26);
                int i33 = i14 ^ i32;
                int i34 = (i14 & i32 | i33) << 1;
                int i35 = -i33;
                int i36 = (i34 & i35) + (i35 | i34);
                int i37 = size & position;
                int i38 = ~i37 & (size | position);
                int i39 = i37 & i38 | i38 ^ i37;
                int i40 = ~offset;
                int i41 = i39 & i40 | offset & ~i39;
                int i42 = i39 & offset;
                int i43 = (i30 & ~1 | ~i30 & 1) - ~((i30 & 1) << 1) - 1;
                int i44 = i43 % 128;
                BerTlv.branchSeed = i44;
                int i45 = i43 % 2;
                int i46 = ~(i41 ^ i42 | i42 & i41) * 70;
                int i47 = i36 & i46;
                int i48 = ((i36 ^ i46 | i47) << 1) - ~-(~i47 & (i46 | i36)) - 1;
                int i49 = ~size & i19;
                int i50 = i49 ^ position;
                int i51 = position & i49;
                int i52 = ~(i51 & i50 | i50 ^ i51);
                int i53 = i44 & ~0x5d | ~i44 & 0x5d;
                int i54 = -(-((i44 & 0x5d) << 1));
                int i55 = (i53 ^ i54) + ((i53 & i54) << 1);
                BerTlv.branchState = i55 % 128;
                int i56 = i55 % 2;
                int i57 = i21 ^ size | i21 & size;
                int i58 = (i57 | ~i57) & ~i57;
                int i59 = i52 & i58;
                int i60 = (i52 | i58) & ~i59;
                int i61 = i60 & i59 | i60 ^ i59;
                int i62 = size & i40 | offset & i18;
                int i63 = size & offset;
                int i64 = ~(i63 & i62 | i62 ^ i63);
                int i65 = i44 + 9;
                BerTlv.branchState = i65 % 128;
                if (i65 % 2 != 0) {
                    int i66 = i61 & i64;
                    int i67 = (i61 | i64) & ~i66;
                    position = i48 % ((i67 & i66 | i67 ^ i66) * 70);
                } else {
                    int i66 = i61 ^ i64;
                    int i67 = i61 & i64;
                    position = i48 - ~-~((i67 & i66 | i66 ^ i67) * 70) - 2;
                }
                int i66 = (i44 & ~9 | ~i44 & 9) - ~-(-((i44 & 9) << 1)) - 1;
                BerTlv.branchState = i66 % 128;
                int i67 = i66 % 2;
            } else {
                // An unparsable element ends the list; the position would not advance otherwise.
                break;
            }
        } while (position < bytes.length);
        int seed = BerTlv.branchSeed;
        int i4 = (seed & 0x41) + (seed | 0x41);
        int i5 = i4 % 128;
        BerTlv.branchState = i5;
        if (i4 % 2 != 0) {
            int i6 = 53 / 0;
        }
        int i6 = (i5 ^ 0x5b) + ((i5 & 0x5b) << 1);
        BerTlv.branchSeed = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 8 / 0;
        }
        return list;
    }

    /**
     * super(bytes, offset) runs before start and data are assigned here, so any overridden method
     * reached from inside super sees start as 0 and data as null at that moment; parseTag and
     * parseLength do not depend on either, since they receive bytes and offset as arguments.
     */
    private BerTlv(byte[] bytes, int offset) {
        super(bytes, offset);
        start = offset;
        data = bytes;
        // length and count keep whatever the overridden parseTag and parseLength stored while
        // super(...) ran. These fields have no initializers, so Java does not reset them after the
        // super call; adding initializers to them would erase those stored values.
        int lengthValue = length;
        int countValue = this.count;
        // The terms down to i46 are built only from count, length and offset, and size then merges
        // them with the inherited valueLength; no counter is read anywhere in this constructor, so
        // the result depends on the element alone.
        int i2 = countValue * 398;
        int i3 = lengthValue * -396;
        int i4 = ~i3 & i2 | ~i2 & i3;
        int i5 = (i2 & i3) << 1;
        int i6 = (i4 & i5) + (i5 | i4);
        int i7 = ~countValue;
        int i8 = ~offset;
        int i9 = i7 & offset | i8 & countValue;
        int i10 = i8 & i7;
        int i11 = ~(i10 & i9 | i9 ^ i10);
        int i12 = ~(i7 | lengthValue);
        int i13 = i11 & i12 | i11 ^ i12;
        int i14 = ~offset;
        int i15 = ~lengthValue;
        int i16 = i14 & i15 | lengthValue & offset;
        int i17 = i14 & lengthValue;
        int i18 = i17 & i16 | i16 ^ i17;
        int i19 = (i18 | ~i18) & ~i18;
        int i20 = -(-((i13 & i19 | i13 ^ i19) * -397));
        int i21 = i6 & i20;
        int i22 = -(-(i6 ^ i20 | i21));
        int i23 = (i21 ^ i22) + ((i22 & i21) << 1);
        int i24 = ~countValue;
        int i25 = i7 | countValue;
        int i26 = i24 & i25;
        int i27 = i26 ^ lengthValue;
        int i28 = i26 & lengthValue;
        int i29 = ~(i28 & i27 | i27 ^ i28) * -397;
        int i30 = (i23 & i29) + (i23 | i29);
        int i31 = i24 & i25;
        int i32 = i31 & i15 | ~i31 & lengthValue;
        int i33 = i31 & lengthValue;
        int i34 = i33 & i32 | i32 ^ i33;
        int i35 = (i34 | ~i34) & ~i34;
        int i36 = offset & i35;
        int i37 = (offset | i35) & ~i36 | i36;
        int i38 = (lengthValue | i15) & ~lengthValue;
        int i39 = i38 & countValue | (i7 & i38 | ~i38 & countValue);
        int i40 = (i39 | ~i39) & ~i39;
        int i41 = i37 & i40;
        int i42 = -(-(((i40 | i37) & ~i41 | i41) * 397));
        int i43 = i30 ^ i42;
        int i44 = (i42 & i30 | i43) << 1;
        int i45 = -i43;
        int i46 = ((i44 | i45) << 1) - (i44 ^ i45);
        int i47 = -(-valueLength);
        size = (~i47 & i46 | ~i46 & i47) + ((i47 & i46) << 1);
    }

    /**
     * Runs the inherited parseTag on bytes at offset, stores the return in the element's length
     * field and returns it unchanged, so the override alters no parsing rule; it only records the
     * result for the parsing constructor and tagFieldImpl.
     */
    private static Object parseTagImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        byte[] bytes = (byte[]) args[1];
        int offset = ((Number) args[2]).intValue();
        int i = 2 % 2;
        int seed = BerTlv.branchSeed;
        int i1 = seed & 0x5d;
        int i2 = -(-(seed ^ 0x5d | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        BerTlv.branchState = i3 % 128;
        int i4 = i3 % 2;
        // The assignment happens before the counter check, so length is already written whichever
        // branch follows.
        int i5 = tlv.length = tlv.super$parseTag(bytes, offset);
        if (i4 != 0) {
            int i6 = 85 / 0;
        }
        int state = BerTlv.branchState;
        int i6 = state & ~0x79 | ~state & 0x79;
        int i7 = -(-((state & 0x79) << 1));
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        BerTlv.branchSeed = i8 % 128;
        int i9 = i8 % 2;
        int i10 = state ^ 0x61;
        int i11 = -(-((state & 0x61) << 1));
        int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
        BerTlv.branchSeed = i12 % 128;
        int i13 = i12 % 2;
        return i5;
    }

    /**
     * Same pattern as parseTagImpl for the length field: the inherited parseLength's return is
     * stored in count, which valueOffsetImpl later adds to the length offset, and is also returned
     * to the caller.
     */
    private static Object parseLengthImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        byte[] bytes = (byte[]) args[1];
        int offset = ((Number) args[2]).intValue();
        int i = 2 % 2;
        int i1 = branchSeed + 34;
        int i2 = ~i1 + (i1 << 1);
        branchState = i2 % 128;
        int i3 = i2 % 2;
        int i4 = tlv.count = tlv.super$parseLength(bytes, offset);
        if (i3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i5 = branchSeed + 29;
        branchState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return i4;
    }

    /**
     * Builds an element under tagClass with tag number 0 and the constructed flag set. It then
     * allocates a new data array whose size is computed from the current data length, value's
     * length and a clock reading, and hands it to HexBytes with the current bytes and value as its
     * two parts.
     */
    private BerTlv(AbstractBerTlv.TagClass tagClass, byte[] value) {
        super(tagClass, 0, true, value);
        // data is non-null at this point only if super(...) reached the overridden getTagBytes or
        // getLengthBytes, which are the only non-constructor code here that assigns data;
        // otherwise it is null and is treated as an empty array.
        byte[] current = data;
        if (current == null) {
            current = new byte[0];
            int state = BerTlv.branchState;
            int i = (state & 0x26) + (state | 0x26);
            int i1 = ~i + (i << 1);
            BerTlv.branchSeed = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 2 % 2;
            }
        }
        int currentLength = current.length;
        int extraLength;
        // A null value contributes zero to the extra length; parts[1] is still set to that null
        // value and passed on to HexBytes.
        if (value != null) {
            int state = BerTlv.branchState;
            int i = -2 - ~(((state | 0x74) << 1) - (state ^ 0x74));
            int i1 = i % 128;
            BerTlv.branchSeed = i1;
            if (i % 2 == 0) {
                int ignoredLength = value.length;
                ((Object) null).hashCode();
                throw null;
            }
            extraLength = value.length;
            int i2 = i1 & 0x25;
            int i3 = (i1 ^ 0x25 | i2) << 1;
            int i4 = -((i1 | 0x25) & ~i2);
            int i5 = (i3 & i4) + (i4 | i3);
            BerTlv.branchState = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 2 % 2;
            }
        } else {
            int state = BerTlv.branchState;
            int i = ((state ^ 0x41 | state & 0x41) << 1) - ~-(~state & 0x41 | state & ~0x41) - 1;
            BerTlv.branchSeed = i % 128;
            if (i % 2 != 0) {
                int i1 = 2 % 2;
            }
            extraLength = 0;
        }
        // The low 32 bits of the current time in milliseconds enter the size arithmetic below
        // together with both lengths.
        int time = (int) System.currentTimeMillis();
        int state = BerTlv.branchState;
        int i1 = (state ^ 0x28) + ((state & 0x28) << 1) - 1;
        BerTlv.branchSeed = i1 % 128;
        int i2;
        if (i1 % 2 == 0) {
            i2 = (980 >> extraLength) * (-978 % currentLength);
        } else {
            i2 = extraLength * 980 + currentLength * -978;
        }
        int i3 = ~currentLength;
        int i4 = state & 0x73;
        int i5 = state ^ 0x73 | i4;
        int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
        BerTlv.branchSeed = i6 % 128;
        int i7 = i6 % 2;
        int i8 = ~(i3 | ~time & (~time | time)) * 979;
        int i9 = (~i8 & i2 | ~i2 & i8) + ((i2 & i8) << 1);
        int i10 = extraLength & time;
        int i11 = ~time;
        int i12 = (i10 | ~i10 & (extraLength | time)) * -979;
        int i13 = (i9 & i12) + (i12 | i9);
        int i14 = state & 0x4f;
        int i15 = i14 + (state ^ 0x4f | i14);
        int i16 = i15 % 128;
        BerTlv.branchSeed = i16;
        int i17 = i15 % 2;
        int i18 = ~currentLength;
        int i19 = i18 & time;
        int i20 = (i18 | time) & ~i19;
        int i21 = i20 & i19 | i20 ^ i19;
        int i22 = ~i21;
        int i23 = (time | i11) & ~time;
        int i24 = ~extraLength & i23 | ~i23 & extraLength;
        int i25 = extraLength & i23;
        int i26 = i25 & i24 | i24 ^ i25;
        int i27 = i16 & 0x19;
        int i28 = -(-(i16 ^ 0x19 | i27));
        int i29 = ((i27 | i28) << 1) - (i27 ^ i28);
        BerTlv.branchState = i29 % 128;
        int i30 = i29 % 2;
        int i31 = ~i26;
        int i32 = i21 & i31 | i26 & i22;
        int i33 = i22 & i31;
        int i34 = -(-(979 * (i32 & i33 | i32 ^ i33)));
        int i35 = i13 & i34;
        // data is replaced by the new array before it is filled, and size is taken from
        // data.length afterwards, so a built element's size equals its buffer length while start
        // stays 0; encodedImpl therefore returns the whole buffer for it.
        byte[] combined = data = new byte[((i34 | i13) & ~i35) + (i35 << 1)];
        byte[][] parts = new byte[2][];
        int i36 = i16 & 0x7d;
        int i37 = (i16 | 0x7d) & ~i36;
        int i38 = i36 << 1;
        int i39 = (i37 ^ i38) + ((i37 & i38) << 1);
        BerTlv.branchState = i39 % 128;
        int i40 = i39 % 2;
        // The existing bytes go first and the value second, in this order, to HexBytes together
        // with the target buffer.
        parts[0] = current;
        parts[1] = value;
        // HexBytes receives the target array first and the parts array second under a fixed key
        // pair, with the clock value as its last int.
        HexBytes.dispatch(new Object[]{combined, parts}, -1350126531, 1350126537, (int) System.currentTimeMillis());
        int seed = BerTlv.branchSeed;
        int i41 = (seed ^ 0x25) + ((seed & 0x25) << 1);
        BerTlv.branchState = i41 % 128;
        if (i41 % 2 != 0) {
            size = data.length;
            ((Object) null).hashCode();
            throw null;
        }
        size = data.length;
    }

    /**
     * Template element, built only for findFirstImpl and findByDefaultTagImpl to wrap in a
     * TagMatcher: tag class and number come from the BerTag through two dispatch calls, the
     * constructed flag from the tag itself, and the value is empty.
     */
    private BerTlv(BerTag tag) {
        super((AbstractBerTlv.TagClass) BerTag.dispatch(new Object[]{tag}, -1506628862, 1506628862,
                System.identityHashCode(tag)),
                ((Integer) BerTag.dispatch(new Object[]{tag}, 1012861823, -1012861822,
                System.identityHashCode(tag))).intValue(), tag.isConstructed(), new byte[0]);
    }

    /**
     * Public builder that wraps value under the PRIVATE tag class with tag number 0; the
     * two-argument constructor sets data and size.
     */
    public BerTlv(byte[] value) {
        this(AbstractBerTlv.TagClass.PRIVATE, value);
    }

    /**
     * Fetches the inherited tag bytes, replaces this element's data with a new array sized for the
     * old buffer plus those bytes, passes the old buffer and the tag bytes to HexBytes, and
     * records the tag byte count in length. Every call allocates a new, larger data array.
     */
    private static Object tagBytesImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int seed = BerTlv.branchSeed;
        int i1 = ((seed ^ 5 | seed & 5) << 1) - (~seed & 5 | seed & ~5);
        branchState = i1 % 128;
        int i2 = i1 % 2;
        // Goes through the bridge method so the inherited getTagBytes runs instead of the override
        // that led here.
        byte[] tagBytes = tlv.super$getTagBytes();
        byte[] current = tlv.data;
        int seed1 = BerTlv.branchSeed;
        int i3 = seed1 & 0x57;
        int i4 = i3 + (seed1 ^ 0x57 | i3);
        int i5 = i4 % 128;
        branchState = i5;
        haveData: {
            if (i4 % 2 != 0) {
                int i6 = 98 / 0;
                if (current != null) {
                    break haveData;
                }
            } else if (current != null) {
                break haveData;
            }
            int i6 = i5 + 87;
            BerTlv.branchSeed = i6 % 128;
            int i7 = i6 % 2;
            // A null buffer counts as empty, so the first call on an element whose data is still
            // null yields an array exactly as long as the tag bytes.
            current = new byte[0];
            int i8 = i5 & 0x39;
            int i9 = i5 ^ 0x39 | i8;
            int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
            BerTlv.branchSeed = i10 % 128;
            int i11 = i10 % 2;
        }
        // New length is the old buffer length plus the tag byte count: with 3 bytes already in
        // data and a 2-byte tag, the array has 5 entries.
        byte[] combined = new byte[current.length + tagBytes.length];
        tlv.data = combined;
        byte[][] parts = new byte[2][];
        int i6 = (i5 | 7) << 1;
        int i7 = -(~i5 & 7 | i5 & ~7);
        int i8 = (i6 & i7) + (i7 | i6);
        BerTlv.branchSeed = i8 % 128;
        if (i8 % 2 == 0) {
            parts[1] = current;
            parts[1] = tagBytes;
            HexBytes.dispatch(new Object[]{combined, parts}, -1350126531, 1350126537,
                    (int) System.currentTimeMillis());
        } else {
            parts[0] = current;
            parts[1] = tagBytes;
            HexBytes.dispatch(new Object[]{combined, parts}, -1350126531, 1350126537,
                    (int) System.currentTimeMillis());
        }
        // length now holds the tag byte count, the same field parseTagImpl fills while parsing.
        tlv.length = tagBytes.length;
        int seed2 = BerTlv.branchSeed;
        int i9 = (seed2 & 0x2b) - ~-(-(seed2 | 0x2b)) - 1;
        branchState = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
        return tagBytes;
    }

    /**
     * Mirror of tagBytesImpl for the length field: fetches the inherited length bytes, allocates
     * data of the old length plus those bytes, hands the old buffer and the length bytes to
     * HexBytes, and stores the byte count in count.
     */
    private static Object lengthBytesImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int state = BerTlv.branchState;
        int i1 = (state & 0x26) + (state | 0x26) - 1;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        byte[] lengthBytes = tlv.super$getLengthBytes();
        byte[] current = tlv.data;
        int state1 = BerTlv.branchState;
        int i3 = (state1 & ~0x7b | ~state1 & 0x7b) - ~-(-((state1 & 0x7b) << 1)) - 1;
        int i4 = i3 % 128;
        branchSeed = i4;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // As in tagBytesImpl, a null data buffer is treated as empty before its length is added.
        if (current == null) {
            current = new byte[0];
            int i5 = i4 ^ 0xf;
            int i6 = ((i4 & 0xf | i5) << 1) - i5;
            BerTlv.branchState = i6 % 128;
            int i7 = i6 % 2;
        }
        // With an empty buffer and 1 length byte the new array holds 1 entry; with 4 bytes already
        // present it holds 5.
        byte[] combined = new byte[current.length + lengthBytes.length];
        tlv.data = combined;
        int state2 = BerTlv.branchState;
        int i5 = state2 + 25;
        branchSeed = i5 % 128;
        int i6 = i5 % 2;
        byte[][] parts = new byte[2][];
        parts[0] = current;
        int i7 = state2 & 0x33;
        int i8 = (state2 ^ 0x33 | i7) << 1;
        int i9 = -((state2 | 0x33) & ~i7);
        int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
        branchSeed = i10 % 128;
        if (i10 % 2 != 0) {
            parts[1] = lengthBytes;
            HexBytes.dispatch(new Object[]{combined, parts}, -1350126531, 1350126537,
                    (int) System.currentTimeMillis());
            // count is set from the length byte array, matching what parseLengthImpl stores during
            // parsing.
            tlv.count = lengthBytes.length;
            int state3 = BerTlv.branchState;
            int i11 = state3 & 0x77;
            int i12 = ((state3 | 0x77) & ~i11) - ~(i11 << 1) - 1;
            branchSeed = i12 % 128;
            if (i12 % 2 == 0) {
                int i13 = 58 / 0;
            }
            return lengthBytes;
        }
        parts[1] = lengthBytes;
        HexBytes.dispatch(new Object[]{combined, parts}, -1350126531, 1350126537, (int) System.currentTimeMillis());
        tlv.count = lengthBytes.length;
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Returns the start field as stored by the parsing constructor; for elements built any other
     * way that is 0.
     */
    private static Object startImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int state = BerTlv.branchState;
        int i1 = state & 0x45;
        int i2 = state ^ 0x45 | i1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        int i5 = tlv.start;
        if (i4 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return i5;
    }

    /**
     * Returns an int built from the start value read through getStart's key pair, the tag byte
     * count in length and the element's identity hash; valueOffsetImpl reads this result through
     * getLengthOffset's key pair and adds count to it.
     */
    private static Object lengthOffsetImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int seed = BerTlv.branchSeed;
        int i1 = seed & 0x73;
        int i2 = (seed ^ 0x73 | i1) << 1;
        int i3 = -((seed | 0x73) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        BerTlv.branchState = i4 % 128;
        int startValue;
        int lengthValue;
        if (i4 % 2 != 0) {
            startValue = ((Integer) dispatch(new Object[]{tlv}, -1407228269, 1407228273, System.identityHashCode(tlv)))
                    .intValue();
            lengthValue = tlv.length;
            int i6 = 64 / 0;
        } else {
            startValue = ((Integer) dispatch(new Object[]{tlv}, -1407228269, 1407228273, System.identityHashCode(tlv)))
                    .intValue();
            lengthValue = tlv.length;
        }
        int hash = System.identityHashCode(tlv);
        int state = BerTlv.branchState;
        int i6 = state & ~0x6b | ~state & 0x6b;
        int i7 = -(-((state & 0x6b) << 1));
        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
        BerTlv.branchSeed = i8 % 128;
        int i9 = i8 % 2;
        // From here on the terms that mix length, start and hash form the result, while the terms
        // derived from the counters only update branchSeed and branchState and, by their parity,
        // choose which of the two branches forms i61.
        int i10 = 50 * lengthValue;
        int i11 = startValue * -97;
        int i12 = (i10 ^ i11 | i10 & i11) << 1;
        int i13 = -(~i10 & i11 | ~i11 & i10);
        int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
        int i15 = state & 0x35;
        int i16 = (state ^ 0x35 | i15) << 1;
        int i17 = -((state | 0x35) & ~i15);
        int i18 = (i16 & i17) + (i17 | i16);
        int i19 = i18 % 128;
        BerTlv.branchSeed = i19;
        if (i18 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i20 = ~startValue;
        int i21 = ~hash;
        int i22 = i20 & i21 | (i20 & hash | i21 & startValue);
        int i23 = (i22 | ~i22) & ~i22;
        int i24 = ~startValue;
        int i25 = i24 & lengthValue | i24 ^ lengthValue;
        int i26 = i19 + 59;
        BerTlv.branchState = i26 % 128;
        int i27 = i26 % 2;
        int i28 = (i25 | ~i25) & ~i25;
        int i29 = i23 & i28;
        int i30 = (i23 | i28) & ~i29;
        int i31 = 98 * (i30 & i29 | i30 ^ i29);
        int i32 = (~i31 & i14 | ~i14 & i31) + ((i14 & i31) << 1);
        int i33 = ~startValue;
        int i34 = ~startValue & (i33 | startValue);
        int i35 = ~lengthValue;
        int i36 = (i19 ^ 0xc) + ((i19 & 0xc) << 1);
        int i37 = ~i36 + (i36 << 1);
        BerTlv.branchState = i37 % 128;
        if (i37 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i38 = ~hash;
        int i39 = i35 & i38;
        int i40 = (i35 | i38) & ~i39;
        int i41 = i40 & i39 | i40 ^ i39;
        int i42 = (i41 | ~i41) & ~i41;
        int i43 = i34 ^ i42;
        int i44 = i34 & i42;
        int i45 = i44 & i43 | i43 ^ i44;
        int i46 = lengthValue ^ hash | lengthValue & hash;
        int i47 = (i46 | ~i46) & ~i46;
        int i48 = i45 & i47;
        int i49 = (i45 | i47) & ~i48;
        int i50 = -49 * (i49 & i48 | i49 ^ i48);
        int i51 = i32 & i50;
        int i52 = (i32 | i50) & ~i51;
        int i53 = i51 << 1;
        int i54 = ((i52 | i53) << 1) - (i53 ^ i52);
        int i55 = i33 ^ hash;
        int i56 = hash & i33;
        int i57 = i56 & i55 | i55 ^ i56;
        int i58 = ~i57;
        int i59 = -2 - ~(((i19 | 0x34) << 1) - (i19 ^ 0x34));
        int i60 = i59 % 128;
        BerTlv.branchState = i60;
        int i61;
        if (i59 % 2 != 0) {
            int i62 = lengthValue ^ startValue;
            int i63 = startValue & lengthValue;
            int i64 = i62 & i63 | i62 ^ i63;
            int i65 = ~i64;
            int i66 = i57 & i65 | i64 & i58;
            int i67 = i58 & i65;
            int i68 = -(-(49 << (i66 & i67 | i66 ^ i67)));
            int i69 = i54 & i68;
            i61 = i69 + (i68 ^ i54 | i69);
        } else {
            int i62 = lengthValue ^ startValue;
            int i63 = startValue & lengthValue;
            int i64 = i62 & i63 | i62 ^ i63;
            int i65 = ~i64;
            int i66 = (i57 & i65 | i64 & i58 | i58 & i65) * 49;
            int i67 = i54 | i66;
            i61 = (i67 << 1) - ~-(~(i66 & i54) & i67) - 1;
        }
        int i62 = i60 & 0xf;
        int i63 = i62 + (i60 ^ 0xf | i62);
        BerTlv.branchSeed = i63 % 128;
        if (i63 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return i61;
    }

    /**
     * Value offset is the int fetched with getLengthOffset's key pair plus count: x - ~(-(-count))
     * - 1 equals x + count because ~c is -c - 1. With a length offset of 12 and a 1-byte length
     * field, the value starts at 13.
     */
    private static Object valueOffsetImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int state = BerTlv.branchState;
        int i1 = state & 0x29;
        int i2 = state ^ 0x29 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        BerTlv.branchSeed = i3 % 128;
        int i4 = i3 % 2;
        int i5 = ((Integer) dispatch(new Object[]{tlv}, 148713080, -148713073, System.identityHashCode(tlv)))
                .intValue() - ~-(-tlv.count) - 1;
        int seed = BerTlv.branchSeed;
        int i6 = (seed ^ 0x67) + ((seed & 0x67) << 1);
        BerTlv.branchState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return i5;
    }

    /**
     * Copies the tag bytes as they sit in data, from start up to start + length. The end
     * expression ((s ^ l | s & l) << 1) - (s ^ l) reduces to s + l, since s ^ l | s & l is s | l
     * and 2(s | l) - (s ^ l) = s + l; for start 4 and a 2-byte tag the copy is data[4..6).
     */
    private static Object tagFieldImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int state = BerTlv.branchState;
        int i1 = state & 0x31;
        int i2 = i1 + (state ^ 0x31 | i1);
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            byte[] bytes = tlv.data;
            ((Integer) dispatch(new Object[]{tlv}, -1407228269, 1407228273, System.identityHashCode(tlv))).intValue();
            ((Object) null).hashCode();
            throw null;
        }
        byte[] bytes = tlv.data;
        int from = ((Integer) dispatch(new Object[]{tlv}, -1407228269, 1407228273, System.identityHashCode(tlv)))
                .intValue();
        int state1 = BerTlv.branchState;
        int i3 = (state1 ^ 0x59) + ((state1 & 0x59) << 1);
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        int startValue = ((Integer) dispatch(new Object[]{tlv}, -1407228269, 1407228273, System.identityHashCode(tlv)))
                .intValue();
        int i5 = -(-tlv.length);
        byte[] tagField = Arrays.copyOfRange(bytes, from,
                ((startValue ^ i5 | startValue & i5) << 1) - (i5 & ~startValue | ~i5 & startValue));
        int state2 = BerTlv.branchState;
        int i6 = state2 & 0x63;
        int i7 = ((state2 | 0x63) & ~i6) + (i6 << 1);
        branchSeed = i7 % 128;
        int i8 = i7 % 2;
        return tagField;
    }

    /**
     * Copies the value out of data: the copy starts at the offset read through getValueOffset's
     * key pair, and its end is computed from that offset, the inherited valueLength and the
     * identity hash through two steps whose formulas are chosen by counter parity.
     */
    private static Object valueImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int i1 = BerTlv.branchSeed + 115;
        BerTlv.branchState = i1 % 128;
        int i2 = i1 % 2;
        byte[] bytes = tlv.data;
        // The value offset is fetched twice, once as the start of the copy and once as an input to
        // the end arithmetic.
        int from = ((Integer) dispatch(new Object[]{tlv}, 276644936, -276644934, System.identityHashCode(tlv)))
                .intValue();
        int valueOffset = ((Integer) dispatch(new Object[]{tlv}, 276644936, -276644934, System.identityHashCode(tlv)))
                .intValue();
        int state = BerTlv.branchState;
        int i3 = (state ^ 0x42) + ((state & 0x42) << 1);
        int i4 = ~i3 + (i3 << 1);
        BerTlv.branchSeed = i4 % 128;
        if (i4 % 2 == 0) {
            int valueLength = tlv.valueLength;
            System.identityHashCode(tlv);
            throw null;
        }
        int valueLength = tlv.valueLength;
        int hash = System.identityHashCode(tlv);
        int i5 = valueLength * -129;
        int i6 = valueOffset * 131;
        int seed = BerTlv.branchSeed;
        int i7 = ((seed ^ 0x77 | seed & 0x77) << 1) - ~-(seed & ~0x77 | ~seed & 0x77) - 1;
        BerTlv.branchState = i7 % 128;
        int i8;
        int i9;
        if (i7 % 2 != 0) {
            i8 = i5 * i6;
            int i10 = ~valueOffset & (~valueOffset | valueOffset);
            int i11 = ~hash & (~hash | hash);
            int i12 = i10 & i11;
            int i13 = (i10 | i11) & ~i12 | i12;
            i9 = i13 & valueLength | i13 ^ valueLength;
        } else {
            i8 = (i5 | i6) + (i5 & i6);
            int i10 = ~valueOffset;
            int i11 = ~hash & (~hash | hash);
            int i12 = i10 & i11;
            int i13 = (i10 | i11) & ~i12;
            int i14 = i13 & i12 | i13 ^ i12;
            int i15 = ~valueLength & i14 | ~i14 & valueLength;
            int i16 = i14 & valueLength;
            i9 = i16 & i15 | i15 ^ i16;
        }
        int i10 = seed & 0x47;
        int i11 = i10 - ~-(-(seed ^ 0x47 | i10)) - 1;
        BerTlv.branchState = i11 % 128;
        int i12;
        int i13;
        if (i11 % 2 != 0) {
            i12 = i8 / (129 - ~-((i9 | ~i9) & ~i9));
            int i14 = ~valueOffset;
            int i15 = i14 & valueLength;
            int i16 = (i14 | valueLength) & ~i15;
            i13 = i16 & i15 | i16 ^ i15;
        } else {
            int i14 = -(-(~i9 * 130));
            i12 = ((i8 | i14) << 1) - (i8 ^ i14);
            int i15 = ~valueOffset;
            i13 = i15 & valueLength | i15 ^ valueLength;
        }
        int i14 = -(-(-260 * ~i13));
        int i15 = i12 & i14;
        int i16 = i12 ^ i14 | i15;
        int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
        int i18 = ~valueLength;
        int i19 = ~valueLength & (i18 | valueLength) | valueOffset;
        int i20 = ~i19;
        int i21 = ((seed | 0x42) << 1) - (seed ^ 0x42) - 1;
        BerTlv.branchState = i21 % 128;
        int i22 = i21 % 2;
        int i23 = ~valueOffset;
        int i24 = valueOffset & valueLength | i18 & i23;
        int i25 = valueLength & i23;
        int i26 = i24 & i25 | i24 ^ i25;
        int i27 = i26 & hash;
        int i28 = (hash | i26) & ~i27;
        int i29 = i28 & i27 | i28 ^ i27;
        int i30 = (i29 | ~i29) & ~i29;
        int i31 = -(-(130 * (i30 & i20 | (~i30 & i20 | i30 & i19))));
        int i32 = ~i31 & i17 | ~i17 & i31;
        int i33 = (i31 & i17) << 1;
        byte[] value = Arrays.copyOfRange(bytes, from, ((i32 | i33) << 1) - (i33 ^ i32));
        int seed1 = BerTlv.branchSeed;
        int i34 = seed1 & 0x6f;
        int i35 = seed1 | 0x6f;
        int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
        BerTlv.branchState = i36 % 128;
        int i37 = i36 % 2;
        return value;
    }

    /**
     * Returns the size field as set by the constructor; parseListAtImpl, encodedImpl and
     * collectImpl fetch it through getSize's key pair.
     */
    private static Object sizeImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int state = BerTlv.branchState;
        int i1 = (state & ~0x69 | ~state & 0x69) - ~-(-((state & 0x69) << 1)) - 1;
        int i2 = i1 % 128;
        branchSeed = i2;
        int i3 = i1 % 2;
        int sizeValue = tlv.size;
        if (i3 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i4 = i2 & 0x37;
        int i5 = -(-(i2 ^ 0x37 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        BerTlv.branchState = i6 % 128;
        int i7 = i6 % 2;
        return sizeValue;
    }

    /**
     * Returns the element's full encoding as data[start, start + size). The end expression size -
     * ~(-(-start)) - 1 simplifies to size + start, so a child at start 10 with size 5 yields
     * data[10..15), and a built element, whose start is 0, yields its whole buffer.
     */
    private static Object encodedImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        int seed = BerTlv.branchSeed;
        int i1 = seed | 0x6d;
        int i2 = (i1 << 1) - (i1 & ~(seed & 0x6d));
        branchState = i2 % 128;
        int i3 = i2 % 2;
        byte[] bytes = tlv.data;
        int startValue = tlv.start;
        int i5 = (seed & 3) + (seed | 3);
        branchState = i5 % 128;
        int i6 = i5 % 2;
        byte[] encoded = Arrays.copyOfRange(bytes, startValue,
                ((Integer) dispatch(new Object[]{tlv}, -413898635, 413898644, System.identityHashCode(tlv)))
                .intValue() - ~-(-startValue) - 1);
        int i7 = BerTlv.branchSeed + 101;
        branchState = i7 % 128;
        int i8 = i7 % 2;
        return encoded;
    }

    /**
     * Walks this element's direct children, gathering those the visitor accepts and recursing into
     * those it asks to descend into. Each child is parsed from the parent's data at an absolute
     * position through parseAt's key pair, starting at the value offset and running to start +
     * size.
     */
    private static Object collectImpl(Object[] args) {
        BerTlv tlv = (BerTlv) args[0];
        int depth = ((Number) args[1]).intValue();
        TlvFunction visitor = (TlvFunction) args[2];
        int i = 2 % 2;
        List list = new ArrayList<>();
        int seed = BerTlv.branchSeed;
        int i1 = seed ^ 0x7d;
        int i2 = ((seed & 0x7d | i1) << 1) - ~-i1 - 1;
        BerTlv.branchState = i2 % 128;
        int i3 = i2 % 2;
        // constructed is the inherited flag; a primitive element has no children to walk, so the
        // visitor is never called and the empty list is returned.
        if (!tlv.constructed) {
            int seed1 = BerTlv.branchSeed;
            int i4 = seed1 & 0x3d;
            int i5 = seed1 ^ 0x3d | i4;
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            BerTlv.branchState = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 32 / 0;
            }
            return list;
        }
        int position = ((Integer) dispatch(new Object[]{tlv}, 276644936, -276644934, System.identityHashCode(tlv)))
                .intValue();
        int state = BerTlv.branchState;
        int i4 = ((state | 0x18) << 1) - (state ^ 0x18) - 1;
        BerTlv.branchSeed = i4 % 128;
        int i5 = i4 % 2;
        while (position < tlv.start + ((Integer) dispatch(new Object[]{tlv}, -413898635, 413898644,
                System.identityHashCode(tlv))).intValue()) {
            // Children are parsed from the parent's own array at absolute positions, so each
            // child's start is again an offset in that same array.
            AbstractBerTlv child = (BerTlv) dispatch(new Object[]{tlv.data, Integer.valueOf(position)}, 579853652,
                    -579853647, position);
            // When no child parses at position, the new position is computed from position and
            // depth alone, the counters only steering branchSeed and branchState, and the loop
            // tries again at that position.
            if (child == null) {
                int seed1 = BerTlv.branchSeed;
                int i6 = seed1 | 0x29;
                int i7 = (i6 << 1) - ~-(~(seed1 & 0x29) & i6) - 1;
                int i8 = BerTlv.branchState = i7 % 128;
                int i9 = i7 % 2;
                int i10 = i8 + 105;
                int i11 = i10 % 128;
                BerTlv.branchSeed = i11;
                int i12 = i10 % 2;
                int i13 = -(-(position * 530));
                int i14 = 0x634 & i13;
                int i15 = (~i14 & (i13 | 0x634)) - ~-(-(i14 << 1)) - 1;
                int i16 = 0x29 & ~i11 | i11 & ~0x29;
                int i17 = -(-((i11 & 0x29) << 1));
                int i18 = (i16 & i17) + (i16 | i17);
                BerTlv.branchState = i18 % 128;
                if (i18 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                int i19 = ~depth;
                int i20 = i19 & ~1 | depth & 1;
                int i21 = i19 & 1;
                int i22 = i21 & i20 | i20 ^ i21;
                int i23 = (i22 | ~i22) & ~i22;
                int i24 = ~position & 1 | position & ~1;
                int i25 = position & 1;
                int i26 = i24 ^ i25 | i24 & i25;
                int i27 = (~i26 | i26) & ~i26;
                int i28 = (i23 & i27 | i23 ^ i27) * 529;
                int i29 = i15 & i28;
                int i30 = ~i29 & (i15 | i28);
                int i31 = i29 << 1;
                int i32 = ((i30 | i31) << 1) - (i30 ^ i31);
                int i33 = ~position;
                int i34 = ~depth & 1 | depth & ~1;
                int i35 = 1 & depth;
                int i36 = i34 ^ i35 | i34 & i35;
                int i37 = (i11 & 0x29) + (i11 | 0x29);
                int i38 = i37 % 128;
                BerTlv.branchState = i38;
                int i39 = i37 % 2;
                int i40 = (~i36 | i36) & ~i36;
                int i41 = i33 ^ i40;
                int i42 = i33 & i40;
                int i43 = 529 * (i42 & i41 | i41 ^ i42);
                position = (i32 & i43) + (i32 | i43);
                int i44 = i38 & 0x2b;
                int i45 = i44 + (i38 ^ 0x2b | i44);
                BerTlv.branchSeed = i45 % 128;
                int i46 = i45 % 2;
            } else {
                // The cast requires the visitor to hand back an EnumSet; DESCEND and ACCEPT are
                // checked independently, so one result may ask for both.
                AbstractCollection results = (EnumSet) visitor.apply(child);
                AbstractBerTlv.VisitResult descend = AbstractBerTlv.VisitResult.DESCEND;
                int seed1 = BerTlv.branchSeed;
                int i6 = seed1 & 0x29;
                int i7 = i6 - ~(seed1 ^ 0x29 | i6) - 1;
                BerTlv.branchState = i7 % 128;
                int i8 = i7 % 2;
                if (results.contains(descend)) {
                    int state1 = BerTlv.branchState;
                    int i9 = state1 & 0x29;
                    int i10 = state1 ^ 0x29 | i9;
                    int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                    int i12 = i11 % 128;
                    BerTlv.branchSeed = i12;
                    if (i11 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Recursion needs depth above 0 and a child that reports children; at depth 0
                    // the children at this level are still visited and may be accepted, but none
                    // is entered.
                    if (depth > 0) {
                        i12 += 55;
                        BerTlv.branchState = i12 % 128;
                        int i13 = i12 % 2;
                        if (child.hasChildren()) {
                            int state2 = BerTlv.branchState;
                            int i14 = state2 & 0x59;
                            int i15 = ((state2 ^ 0x59 | i14) << 1) - ((state2 | 0x59) & ~i14);
                            BerTlv.branchSeed = i15 % 128;
                            List children;
                            if (i15 % 2 == 0) {
                                children = child.collect(depth << 1, visitor);
                            } else {
                                int i16 = ~depth;
                                int i17 = depth << 1;
                                // Here (~d & 2d) + (~d | 2d) equals ~d + 2d, because (a & b) + (a
                                // | b) = a + b, and ~d + 2d = d - 1; depth 3 therefore passes 2 to
                                // the child.
                                children = child.collect((i16 & i17) + (i16 | i17), visitor);
                            }
                            // Descendants are added before the child itself, so a child that is
                            // both descended into and accepted appears after its own matches in
                            // the list.
                            list.addAll(children);
                            int i16 = BerTlv.branchState + 74;
                            int i17 = ~i16 + (i16 << 1);
                            BerTlv.branchSeed = i17 % 128;
                            int i18 = i17 % 2;
                        }
                    }
                }
                // ACCEPT adds the child whether or not it was descended into.
                if (results.contains(AbstractBerTlv.VisitResult.ACCEPT)) {
                    int i9 = BerTlv.branchState + 57;
                    BerTlv.branchSeed = i9 % 128;
                    if (i9 % 2 == 0) {
                        list.add(child);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    list.add(child);
                    int seed2 = BerTlv.branchSeed;
                    int i10 = seed2 & 0x27;
                    int i11 = (seed2 | 0x27) & ~i10;
                    int i12 = -(-(i10 << 1));
                    int i13 = ((i11 | i12) << 1) - (i11 ^ i12);
                    BerTlv.branchState = i13 % 128;
                    int i14 = i13 % 2;
                }
                // The next position is derived from this child's size, the current position and
                // depth; the counters only pick which of two formulas forms i39.
                int childSize = ((Integer) dispatch(new Object[]{child}, -413898635, 413898644,
                        System.identityHashCode(child))).intValue();
                int state1 = BerTlv.branchState;
                int i9 = state1 + 25;
                BerTlv.branchSeed = i9 % 128;
                int i10 = i9 % 2;
                int i11 = childSize * -1335;
                int i12 = state1 & 7;
                int i13 = state1 ^ 7 | i12;
                int i14 = (i12 & i13) + (i13 | i12);
                int i15 = i14 % 128;
                BerTlv.branchSeed = i15;
                int i16 = i14 % 2;
                int i17 = position * -667;
                int i18 = i11 & i17;
                int i19 = ((i11 | i17) & ~i18) + (i18 << 1);
                int i20 = (i15 ^ 0x4b) + ((i15 & 0x4b) << 1);
                int i21 = i20 % 128;
                BerTlv.branchState = i21;
                int i22 = i20 % 2;
                int i23 = ~position;
                int i24 = i23 | position;
                int i25 = ~childSize;
                int i26 = childSize & ~depth | depth & i25;
                int i27 = childSize & depth;
                int i28 = i26 ^ i27 | i26 & i27;
                int i29 = -668 * (~position & i24 | ~i28 & (~i28 | i28));
                int i30 = i19 & i29;
                int i31 = -(-(i19 ^ i29 | i30));
                int i32 = (i30 ^ i31) + ((i31 & i30) << 1);
                int i33 = i21 + 1;
                BerTlv.branchSeed = i33 % 128;
                int i34 = i33 % 2;
                int i35 = i23 ^ depth;
                int i36 = i23 & depth;
                int i37 = i35 & i36 | i35 ^ i36;
                int i38 = i21 + 85;
                BerTlv.branchSeed = i38 % 128;
                int i39;
                if (i38 % 2 == 0) {
                    int i40 = ~i37;
                    int i41 = i37 & childSize | i40 & i25;
                    int i42 = i40 & childSize;
                    i39 = i32 >> (i41 & i42 | i41 ^ i42) * 1336;
                } else {
                    int i40 = (i37 | ~i37) & ~i37;
                    int i41 = childSize & i40;
                    int i42 = (i40 | childSize) & ~i41;
                    int i43 = -(-((i42 & i41 | i42 ^ i41) * 1336));
                    int i44 = (i32 ^ i43 | i32 & i43) << 1;
                    int i45 = -(i43 & ~i32 | i32 & ~i43);
                    i39 = ((i45 & i44) << 1) + (i44 ^ i45);
                }
                int i40 = (childSize | depth) & ~i27;
                int i41 = i40 & i27 | i40 ^ i27;
                int i42 = ~position & i24;
                position = i39 - ~(668 * (i42 & i41 | i41 ^ i42)) - 1;
                int i43 = i21 & 0x15;
                int i44 = (~i43 & (i21 | 0x15)) - ~-(-(i43 << 1)) - 1;
                BerTlv.branchSeed = i44 % 128;
                int i45 = i44 % 2;
            }
            // position is an offset in data, so the walk ends at the element's end, start + size.
        }
        int state1 = BerTlv.branchState;
        int i6 = state1 & ~0x2d | ~state1 & 0x2d;
        int i7 = (state1 & 0x2d) << 1;
        int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
        BerTlv.branchSeed = i8 % 128;
        if (i8 % 2 == 0) {
            int i9 = 12 / 0;
        }
        int i9 = (state1 ^ 0xa) + ((state1 & 0xa) << 1);
        int i10 = ~i9 + (i9 << 1);
        BerTlv.branchSeed = i10 % 128;
        if (i10 % 2 == 0) {
            throw null;
        }
        return list;
    }

    /**
     * Returns the elements that the inherited findAll reports for a TagMatcher wrapped around a
     * template element; the template's tag is built from the fixed number 97, so callers cannot
     * choose another tag here.
     */
    private static Object findByDefaultTagImpl(Object[] args) {
        AbstractBerTlv tlv = (BerTlv) args[0];
        int i = 2 % 2;
        BerTag tag = new BerTag(97);
        TagMatcher matcher = new TagMatcher(new BerTlv(tag));
        int seed = BerTlv.branchSeed;
        int i1 = -2 - ~((seed ^ 0x7a) + ((seed & 0x7a) << 1));
        BerTlv.branchState = i1 % 128;
        int i2 = i1 % 2;
        // findAll is inherited, so the traversal, and with it the order of the returned list, is
        // defined in AbstractBerTlv.
        List list = tlv.findAll(matcher);
        int state = BerTlv.branchState;
        int i3 = state & 0x1d;
        int i4 = state ^ 0x1d | i3;
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        BerTlv.branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    /**
     * Like findByDefaultTagImpl but with the caller's tag number and the inherited find, returning
     * its single result cast to BerTlv; a fresh BerTag, template element and matcher are built on
     * every call.
     */
    private static Object findFirstImpl(Object[] args) {
        AbstractBerTlv tlv = (BerTlv) args[0];
        int tagNumber = ((Number) args[1]).intValue();
        int i = 2 % 2;
        BerTag tag = new BerTag(tagNumber);
        TagMatcher matcher = new TagMatcher(new BerTlv(tag));
        int i1 = BerTlv.branchState + 31;
        branchSeed = i1 % 128;
        int i2 = i1 % 2;
        // A null from find passes through the cast unchanged and is returned as is.
        BerTlv found = (BerTlv) tlv.find(matcher);
        int state = BerTlv.branchState;
        int i3 = (state ^ 0x22) + ((state & 0x22) << 1) - 1;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return found;
    }

    public final byte[] getEncoded() {
        return (byte[]) dispatch(new Object[]{this}, -910380443, 910380443, System.identityHashCode(this));
    }

    @Override
    protected final int parseTag(byte[] bytes, int offset) {
        // Hands over the same bytes and offset the inherited parser would get, with offset also
        // serving as dispatch's third int; parseTagImpl both records and returns the result.
        return ((Integer) dispatch(new Object[]{this, bytes, Integer.valueOf(offset)}, 296085476, -296085459, offset))
                .intValue();
    }

    @Override
    protected final int parseLength(byte[] bytes, int offset) {
        // Same arrangement as parseTag, reaching parseLengthImpl's recording of the result in
        // count.
        return ((Integer) dispatch(new Object[]{this, bytes, Integer.valueOf(offset)}, 2146307790, -2146307774,
                offset)).intValue();
    }

    private int getValueOffset() {
        // collectImpl and valueImpl call dispatch with this same key pair directly rather than
        // through this method.
        return ((Integer) dispatch(new Object[]{this}, 276644936, -276644934, System.identityHashCode(this))).intValue();
    }

    @Override
    public final byte[] getValue() {
        return (byte[]) dispatch(new Object[]{this}, -708153914, 708153920, System.identityHashCode(this));
    }

    private int getSize() {
        // parseListAtImpl, encodedImpl and collectImpl use this key pair inline to read an
        // element's size.
        return ((Integer) dispatch(new Object[]{this}, -413898635, 413898644, System.identityHashCode(this))).intValue();
    }

    private int getStart() {
        return ((Integer) dispatch(new Object[]{this}, -1407228269, 1407228273, System.identityHashCode(this)))
                .intValue();
    }

    public final byte[] getTagField() {
        return (byte[]) dispatch(new Object[]{this}, 294137222, -294137210, System.identityHashCode(this));
    }

    private int getLengthOffset() {
        return ((Integer) dispatch(new Object[]{this}, 148713080, -148713073, System.identityHashCode(this))).intValue();
    }

    /**
     * tag is both the handler argument and dispatch's third int; the result is whatever the
     * inherited find yields for a matcher built from that tag number.
     */
    public final BerTlv findFirst(int tag) {
        return (BerTlv) dispatch(new Object[]{this, Integer.valueOf(tag)}, 2013271990, -2013271989, tag);
    }

    @Override
    public final List<BerTlv> collect(int depth,
            TlvFunction<AbstractBerTlv<?>, EnumSet<AbstractBerTlv.VisitResult>> visitor) {
        // depth limits how many levels below this element are entered; every direct child is still
        // passed to the visitor.
        return (List) dispatch(new Object[]{this, Integer.valueOf(depth), visitor}, -298659776, 298659786, depth);
    }

    @Override
    public final List<BerTlv> findByDefaultTag() {
        return (List) dispatch(new Object[]{this}, -1678222971, 1678222982, System.identityHashCode(this));
    }

    @Override
    public final byte[] getTagBytes() {
        return (byte[]) dispatch(new Object[]{this}, 1419076337, -1419076329, System.identityHashCode(this));
    }

    @Override
    public final byte[] getLengthBytes() {
        return (byte[]) dispatch(new Object[]{this}, 1737582001, -1737581986, System.identityHashCode(this));
    }

    private static BerTlv parseAt(byte[] bytes, int offset) {
        return (BerTlv) dispatch(new Object[]{bytes, Integer.valueOf(offset)}, 579853652, -579853647, offset);
    }

    /**
     * Parses one element at offset 0; the clock reading is passed only as dispatch's third int,
     * not as data for the handler.
     */
    public static BerTlv parse(byte[] bytes) {
        return (BerTlv) dispatch(new Object[]{bytes}, -473201178, 473201192, (int) System.currentTimeMillis());
    }

    private static List<BerTlv> parseListAt(byte[] bytes, int offset) {
        return (List) dispatch(new Object[]{bytes, Integer.valueOf(offset)}, 1987984433, -1987984430, offset);
    }

    /**
     * Returns the consecutive elements found from offset 0 to the end of bytes, stopping at the
     * first one that does not parse.
     */
    public static List<BerTlv> parseAll(byte[] bytes) {
        return (List) dispatch(new Object[]{bytes}, 50429201, -50429188, (int) System.currentTimeMillis());
    }

    /**
     * Bridge to the inherited parser: a static handler cannot write super.parseTag, and calling
     * parseTag on the element would dispatch to this class's override and recurse back into
     * dispatch.
     */
    private int super$parseTag(byte[] bytes, int offset) {
        return super.parseTag(bytes, offset);
    }

    /**
     * Same bridge for the inherited parseLength, used by parseLengthImpl so it does not call its
     * own override.
     */
    private int super$parseLength(byte[] bytes, int offset) {
        return super.parseLength(bytes, offset);
    }

    /**
     * Same bridge for the inherited getTagBytes, keeping tagBytesImpl from calling the override
     * that led to it.
     */
    private byte[] super$getTagBytes() {
        return super.getTagBytes();
    }

    /**
     * Same bridge for the inherited getLengthBytes, used by lengthBytesImpl.
     */
    private byte[] super$getLengthBytes() {
        return super.getLengthBytes();
    }
}
