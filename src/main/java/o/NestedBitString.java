/*
 * Encodes an ASN.1 BIT STRING in BER, where contents holds a pad-bit count byte followed by the
 * data bytes. Built from BitString parts, it joins their contents through flatten and keeps the
 * parts for writing; built from raw bytes, it keeps only those bytes. isConstructed chooses
 * between the primitive form and the indefinite-length constructed form, and encode and
 * encodedLength follow the same branches so the length computed matches the bytes written.
 */
package o;

public final class NestedBitString extends BitString {

    /**
     * Fixed at 1000, it is both the split threshold and the segment size: 1 pad byte plus 999 data
     * bytes.
     */
    private final int maxSegmentLength;
    private final BitString[] nested;

    private NestedBitString(BitString[] reinterpretDirect, byte b) {
        super(flatten(reinterpretDirect), false);
        maxSegmentLength = 1000;
        nested = reinterpretDirect;
    }

    public NestedBitString(BitString[] reinterpretDirect) {
        this(reinterpretDirect, (byte) 0);
    }

    private NestedBitString(byte[] reinterpretDirect, int i, byte b) {
        super(reinterpretDirect, i);
        maxSegmentLength = 1000;
        nested = null;
    }

    public NestedBitString(byte[] reinterpretDirect, int i) {
        this(reinterpretDirect, i, (byte) 0);
    }

    @Override
    final boolean isConstructed() {
        return nested != null || contents.length > maxSegmentLength;
    }

    @Override
    final void encode(EncodingStream createInitializedEvent, boolean z) {
        try {
            if (!isConstructed()) {
                createInitializedEvent.writeEncoded(z, 3, contents, 0, contents.length);
                return;
            }
            if (z) {
                // In BER, 35 is the constructed BIT STRING tag (0x20 | 3), 128 opens an indefinite
                // length, and the two zero bytes written last end the contents.
                createInitializedEvent.out.write(35);
            }
            createInitializedEvent.out.write(128);
            if (nested != null) {
                createInitializedEvent.writeElements(nested);
            } else if (contents.length >= 2) {
                byte b = contents[0];
                int length = contents.length;
                int i = length - 1;
                // Full segments carry pad byte 0 and only the last carries the real pad; 2500
                // content bytes send 999 data bytes from offset 1, 999 from 1000, and 501 from
                // 2000.
                int segmentLength = maxSegmentLength - 1;
                for (; i > segmentLength; i -= segmentLength) {
                    createInitializedEvent.writeSegment((byte) 0, contents, length - i, segmentLength);
                }
                createInitializedEvent.writeSegment(b, contents, length - i, i);
            }
            createInitializedEvent.out.write(0);
            createInitializedEvent.out.write(0);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    final int encodedLength(boolean z) {
        if (!isConstructed()) {
            return EncodingStream.lengthOf(z, contents.length);
        }
        // 3 covers the indefinite-length byte and the two end bytes; 4 adds the tag byte when z is
        // set.
        int i = 3;
        if (z) {
            i = 4;
        }
        if (nested != null) {
            for (int i2 = 0; i2 < nested.length; i2++) {
                i += nested[i2].encodedLength(true);
            }
            return i;
        }
        if (contents.length >= 2) {
            int length = contents.length;
            // (length - 2) / 999 matches the number of full segments the encode loop writes; for
            // 2500 it is 2, giving two 1000-byte segments and a last one of 2500 - 1998 = 502
            // bytes.
            int fullSegments = (length - 2) / (maxSegmentLength - 1);
            i = i + EncodingStream.lengthOf(true, maxSegmentLength) * fullSegments
                    + EncodingStream.lengthOf(true, contents.length - fullSegments * (maxSegmentLength - 1));
        }
        return i;
    }

    static byte[] flatten(BitString[] reinterpretDirect) {
        int i = 0;
        // No parts give a lone 0 pad byte with no data; a single part's contents array is returned
        // as is, not copied.
        if (reinterpretDirect.length == 0) {
            return new byte[]{0};
        }
        if (reinterpretDirect.length == 1) {
            return reinterpretDirect[0].contents;
        }
        int length = reinterpretDirect.length - 1;
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            byte[] segment = reinterpretDirect[i3].contents;
            if (segment[0] != 0) {
                throw new IllegalArgumentException("only the last nested bitstring can have padding");
            }
            i2 += segment.length - 1;
        }
        byte[] last = reinterpretDirect[length].contents;
        byte b = last[0];
        // The result takes the last part's pad followed by every part's data bytes in order, so
        // {0, A, B} and {3, C} become {3, A, B, C}.
        byte[] result = new byte[i2 + last.length];
        result[0] = b;
        int i4 = 1;
        while (i < reinterpretDirect.length) {
            byte[] part = reinterpretDirect[i].contents;
            System.arraycopy(part, 1, result, i4, part.length - 1);
            i4 += part.length - 1;
            i++;
        }
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
