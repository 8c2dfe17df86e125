/*
 * Decodes UTF-8 bytes into UTF-16 chars in a caller-supplied array, returning the number of chars
 * written or -1 for a bad or truncated sequence or an output array that is too small. The static
 * block fills table, giving each lead byte a start state and its payload bits, and transitions,
 * which advances the state per continuation byte. A state of -2 marks an error and -1 a finished
 * code point.
 */
package app;

public final class Utf8Decoder {
    // Lead byte info: low 8 bits hold the start state, high bits the payload bits.
    private static final short[] table = new short[128];
    // State transitions indexed by state plus the high nibble of a continuation byte.
    private static final byte[] transitions = new byte[112];

    /**
     * ASCII bytes are copied directly; other lead bytes loop over continuation bytes while the
     * state stays non-negative.
     */
    public static int decode(byte[] bArr, char[] cArr) {
        int i = 0;
        int i2 = 0;
        while (i < bArr.length) {
            int i3 = i + 1;
            byte b = bArr[i];
            if (b >= 0) {
                if (i2 >= cArr.length) {
                    return -1;
                }
                cArr[i2] = (char) b;
            } else {
                // Indexed by the low 7 bits, since only negative bytes reach here; the high byte
                // of the short seeds the code point and the low byte is the state.
                short s = table[b & Byte.MAX_VALUE];
                int i4 = s >>> 8;
                byte b2 = (byte) s;
                while (b2 >= 0) {
                    if (i3 >= bArr.length) {
                        return -1;
                    }
                    byte b3 = bArr[i3];
                    // Each continuation byte adds its low 6 bits to the code point.
                    i4 = (i4 << 6) | (b3 & 63);
                    b2 = transitions[((b3 & 255) >>> 4) + b2];
                    i3++;
                }
                // A state of -1 ends the loop as a complete sequence; -2 means an unexpected byte.
                if (b2 == -2) {
                    return -1;
                }
                if (i4 > 65535) {
                    if (i2 >= cArr.length - 1) {
                        return -1;
                    }
                    int i5 = i2 + 1;
                    // Above 0xFFFF a surrogate pair is written; e.g. 0x1F600 gives (0x1F600 >>>
                    // 10) + 55232 = 0xD83D and (0x1F600 & 1023) | 56320 = 0xDE00. The continue
                    // skips the shared i2++ because i2 has already moved by two.
                    cArr[i2] = (char) ((i4 >>> 10) + 55232);
                    i2 = i5 + 1;
                    cArr[i5] = (char) ((i4 & 1023) | 56320);
                    i = i3;
                    continue;
                } else if (i2 >= cArr.length) {
                    return -1;
                } else {
                    cArr[i2] = (char) i4;
                }
            }
            i2++;
            i = i3;
        }
        return i2;
    }

    static {
        // Byte class of each lead byte (without its top bit).
        byte[] bArr = new byte[128];
        int i = 0;
        for (int i2 = 0; i2 <= 15; i2++) {
            bArr[i2] = 1;
        }
        for (int i2 = 16; i2 <= 31; i2++) {
            bArr[i2] = 2;
        }
        for (int i2 = 32; i2 <= 63; i2++) {
            bArr[i2] = 3;
        }
        for (int i2 = 64; i2 <= 65; i2++) {
            bArr[i2] = 0;
        }
        for (int i2 = 66; i2 <= 95; i2++) {
            bArr[i2] = 4;
        }
        bArr[96] = 5;
        for (int i2 = 97; i2 <= 108; i2++) {
            bArr[i2] = 6;
        }
        bArr[109] = 7;
        for (int i2 = 110; i2 <= 111; i2++) {
            bArr[i2] = 6;
        }
        bArr[112] = 8;
        for (int i2 = 113; i2 <= 115; i2++) {
            bArr[i2] = 9;
        }
        bArr[116] = 10;
        for (int i2 = 117; i2 <= 127; i2++) {
            bArr[i2] = 0;
        }
        for (int i2 = 0; i2 <= 111; i2++) {
            transitions[i2] = -2;
        }
        for (int i2 = 8; i2 <= 11; i2++) {
            transitions[i2] = -1;
        }
        for (int i2 = 24; i2 <= 27; i2++) {
            transitions[i2] = 0;
        }
        for (int i2 = 40; i2 <= 43; i2++) {
            transitions[i2] = 16;
        }
        for (int i2 = 58; i2 <= 59; i2++) {
            transitions[i2] = 0;
        }
        for (int i2 = 72; i2 <= 73; i2++) {
            transitions[i2] = 0;
        }
        for (int i2 = 89; i2 <= 91; i2++) {
            transitions[i2] = 16;
        }
        transitions[104] = 16;
        byte[] bArr2 = {0, 0, 0, 0, 31, 15, 15, 15, 7, 7, 7};
        byte[] bArr3 = {-2, -2, -2, -2, 0, 48, 16, 64, 80, 32, 96};
        // Classes 0 to 3 start at -2, so such a lead byte skips the continuation loop and decode
        // returns -1.
        for (; i < 128; i++) {
            byte b = bArr[i];
            byte b2 = bArr2[b];
            table[i] = (short) (bArr3[b] | (b2 & i) << 8);
        }
    }
}
