/*
 * Fills, at class load, a table from each TagType constant's ordinal to a case number from 1 to
 * 19, one number per constant. Each assignment sits in its own try that swallows NoSuchFieldError.
 * A constant missing from TagType therefore leaves its slot at the default 0, and the later
 * entries are still filled. Between assignments the block updates the private counter and
 * tempState. Each value written is one of them plus a constant, reduced mod 128, and neither is
 * read anywhere else in the class.
 */
package o;

/**
 * Maps {@link TagType} ordinals to switch case indices.
 */
final class ThumbTintModeSwitchMap {
    private static int counter = 1;
    private static int tempState;
    /**
     * Indexed by ordinal, so its length follows the number of TagType constants. An ordinal that
     * gets no assignment below reads as 0.
     */
    static final int[] ordinalMap = new int[TagType.values().length];

    static {
        try {
            // The constant lookup comes first in every block. A NoSuchFieldError therefore also
            // skips that block's counter updates.
            ordinalMap[TagType.SLI.ordinal()] = 1;
            int state = tempState;
            // The xor, doubled and, and recombination sum to tempState + 0x11. With tempState
            // still at its default 0, counter becomes 17.
            int i = state & ~0x11 | ~state & 0x11;
            int i1 = -(-((state & 0x11) << 1));
            int i2 = ((i | i1) << 1) - (i ^ i1);
            counter = i2 % 128;
            int i3 = i2 % 2;
            int i4 = state & 0x77;
            // Works out to tempState + 0x77, so counter becomes 119 when tempState is 0, replacing
            // the value just stored.
            int i5 = (~i4 & (state | 0x77)) - ~(i4 << 1) - 1;
            counter = i5 % 128;
            int i6 = i5 % 2;
            int i7 = 2 % 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[TagType.SLIX.ordinal()] = 2;
            int state = tempState;
            // 2(s | k) - (s ^ k) equals s + k, so this is tempState + 0x77 again.
            int i = ((state ^ 0x77 | state & 0x77) << 1) - (~state & 0x77 | state & ~0x77);
            counter = i % 128;
            if (i % 2 != 0) {
                int i1 = 2 % 2;
            }
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinalMap[TagType.SLIX_N.ordinal()] = 3;
            int i = counter;
            // i1 and i2 are counter & 0x1d and counter | 0x1d, and their sum is counter + 0x1d.
            int i1 = i & 0x1d;
            int i2 = -(-(i ^ 0x1d | i1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            tempState = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 2 % 2;
            }
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ordinalMap[TagType.SLIX_N1.ordinal()] = 4;
            int i = counter + 119;
            tempState = i % 128;
            int i1 = i % 2;
            int i2 = 2 % 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ordinalMap[TagType.SLIX_HC.ordinal()] = 5;
            int state = tempState;
            // The xor plus the shifted and gives tempState + 7.
            int i = state & 7;
            int i1 = (state | 7) & ~i;
            int i2 = i << 1;
            int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
            counter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 2 % 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            // Here the ordinal is fetched first but stored only after both counters change. A
            // failing lookup still skips everything in the block.
            int ordinal = TagType.SLI_S.ordinal();
            int i = tempState + 43;
            int i1 = counter = i % 128;
            int i2 = i % 2;
            ordinalMap[ordinal] = 6;
            int i3 = i1 + 31;
            tempState = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 2 % 2;
            }
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ordinalMap[TagType.SLI_S_HC.ordinal()] = 7;
            int i = counter;
            // -2 - ~x equals x - 1, so the result is counter + 0x5c - 1, that is counter + 91.
            int i1 = -2 - ~((i & 0x5c) + (i | 0x5c));
            tempState = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 2 % 2;
            }
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ordinalMap[TagType.SLI_SY.ordinal()] = 8;
            int i = counter;
            // Sum of xor and doubled and, giving counter + 0x5b.
            int i1 = (i ^ 0x5b) + ((i & 0x5b) << 1);
            tempState = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 2 % 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            ordinalMap[TagType.SLIX_S.ordinal()] = 9;
            int state = tempState;
            int i = state ^ 0x23;
            // Doubling s | 0x23 and subtracting s ^ 0x23 gives tempState + 0x23.
            int i1 = ((state & 0x23 | i) << 1) - i;
            counter = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 3 % 2;
            } else {
                int i2 = 2 % 2;
            }
        } catch (NoSuchFieldError unused9) {
        }
        try {
            ordinalMap[TagType.SLIX_S_HC.ordinal()] = 10;
            int i = counter;
            int i1 = (i & ~0x77 | ~i & 0x77) + ((0x77 & i) << 1);
            tempState = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 2 % 2;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            ordinalMap[TagType.SLI_L.ordinal()] = 11;
            int i = counter + 118;
            // ~i + 2i equals i - 1, so tempState becomes counter + 117.
            int i1 = ~i + (i << 1);
            tempState = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 2 / 4;
            } else {
                int i2 = 2 % 2;
            }
        } catch (NoSuchFieldError unused11) {
        }
        try {
            ordinalMap[TagType.SLI_L_HC.ordinal()] = 12;
            int state = tempState;
            // 2(s | 0x3f) - (s ^ 0x3f) is tempState + 63.
            int i = ((state | 0x3f) << 1) - (state ^ 0x3f);
            counter = i % 128;
            int i1 = i % 2;
            int i2 = 2 % 2;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            ordinalMap[TagType.SLIX_L.ordinal()] = 13;
            int i = counter;
            int i1 = (i ^ 0x59) + ((i & 0x59) << 1);
            tempState = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 2 % 2;
            }
        } catch (NoSuchFieldError unused13) {
        }
        try {
            // As with SLI_S, the table entry is written after tempState is updated.
            int ordinal = TagType.SLIX_L_HC.ordinal();
            int i = counter;
            int i1 = (i ^ 0x59) + ((i & 0x59) << 1);
            tempState = i1 % 128;
            ordinalMap[ordinal] = 14;
            if (i1 % 2 == 0) {
                // Same add-by-bits form, giving counter + 9.
                int i2 = (i & ~9 | ~i & 9) + ((i & 9) << 1);
                tempState = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 2 % 2;
                }
            } else {
                throw null;
            }
        } catch (NoSuchFieldError unused14) {
        }
        try {
            ordinalMap[TagType.SLIX2.ordinal()] = 15;
            int i = counter;
            // Gives counter + 0x7a - 1, that is counter + 121.
            int i1 = (i ^ 0x7a) + ((i & 0x7a) << 1) - 1;
            tempState = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 2 % 2;
            }
        } catch (NoSuchFieldError unused15) {
        }
        try {
            ordinalMap[TagType.ICode3.ordinal()] = 16;
            int i = counter;
            // i1 + i2 equals 2(counter | 0x49) - (counter ^ 0x49), which is counter + 0x49, and
            // the outer expression adds them.
            int i1 = (i ^ 0x49 | i & 0x49) << 1;
            int i2 = -(~i & 0x49 | i & ~0x49);
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            tempState = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 2 % 2;
            }
        } catch (NoSuchFieldError unused16) {
        }
        try {
            int ordinal = TagType.ICode3TT.ordinal();
            int i = counter;
            int i1 = i & 0xf;
            // Gives counter + 0xf. The result then feeds counter as (tempState + 0x7e) - 1, since
            // ~x + 2x equals x - 1.
            int i2 = ((0xf | i) & ~i1) - ~(i1 << 1) - 1;
            int i3 = i2 % 128;
            tempState = i3;
            int i4 = i2 % 2;
            ordinalMap[ordinal] = 17;
            int i5 = (i3 ^ 0x7e) + ((i3 & 0x7e) << 1);
            int i6 = ~i5 + (i5 << 1);
            counter = i6 % 128;
            if (i6 % 2 == 0) {
                int i7 = 5 % 5;
            } else {
                int i7 = 2 % 2;
            }
        } catch (NoSuchFieldError unused17) {
        }
        try {
            ordinalMap[TagType.DNA.ordinal()] = 18;
            int state = tempState;
            // 2(s | 1) minus (s ^ 1) sums to tempState + 1.
            int i = state & 1;
            int i1 = (state ^ 1 | i) << 1;
            int i2 = -((state | 1) & ~i);
            int i3 = (i1 & i2) + (i2 | i1);
            counter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 2 % 2;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            ordinalMap[TagType.UNKNOWN.ordinal()] = 19;
            int state = tempState;
            // (s & 0x12) + (s | 0x12) is s + 0x12, so counter becomes tempState + 17, reduced mod
            // 128.
            int i = (state & 0x12) + (0x12 | state) - 1;
            counter = i % 128;
            int i1 = i % 2;
        } catch (NoSuchFieldError unused19) {
        }
    }
}
