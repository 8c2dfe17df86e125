package o;

/**
 * Maps SortOrder and SortKey ordinals to small case numbers for switch statements. Each array is
 * sized from values().length, so a new enum constant still fits.
 */
final class SwitchMaps {
    static final int[] $SwitchMap$internal$SortDialog$SortOrder;
    // Counters that only feed the opaque branch checks below.
    private static int residue;
    private static int seed;
    static final int[] $SwitchMap$internal$SortDialog$SortKey;

    static {
        seed = 1;
        $SwitchMap$internal$SortDialog$SortOrder = new int[SortDialog.SortOrder.values().length];
        // Each entry sits in its own labelled block. A NoSuchFieldError for one constant skips
        // only that entry, and any entry left unfilled keeps the default 0.
        ascending: {
            SortDialog.SortOrder order;
            try {
                order = SortDialog.SortOrder.ASC;
            } catch (NoSuchFieldError e) {
                break ascending;
            }
            // i3 works out to seed + 5. With seed 1 that is 6, which is even, so ASC maps to 1. An
            // odd i3 stores 0, the same value as an unmapped entry.
            int i = seed;
            int i1 = i & 5;
            int i2 = i | 5;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            residue = i3 % 128;
            int i4 = i3 % 2;
            try {
                if (i4 != 0) {
                    $SwitchMap$internal$SortDialog$SortOrder[order.ordinal()] = 0;
                } else {
                    $SwitchMap$internal$SortDialog$SortOrder[order.ordinal()] = 1;
                }
            } catch (NoSuchFieldError e) {
                break ascending;
            }
            int i5 = residue;
            int i6 = i5 & ~0x6f | ~i5 & 0x6f;
            int i7 = (i5 & 0x6f) << 1;
            int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
            seed = i8 % 128;
            int i9 = i8 % 2;
            int i10 = 2 % 2;
        }
        descending: {
            try {
                // DESC maps to 2. It is filled after ASC and chains its counter from the residue
                // left by the ASC block.
                $SwitchMap$internal$SortDialog$SortOrder[SortDialog.SortOrder.DESC.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break descending;
            }
            int i = residue;
            int i1 = ((i | 0xf) << 1) - ~-(i ^ 0xf) - 1;
            seed = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 2 % 4;
            } else {
                int i2 = 2 % 2;
            }
        }
        // Key numbering is TITLE 1, TYPE 2 and ENABLED 3. A value of 0 means the constant was not
        // mapped.
        $SwitchMap$internal$SortDialog$SortKey = new int[SortDialog.SortKey.values().length];
        // The counter for the key blocks starts from whatever residue the order blocks left.
        int i = residue + 21;
        seed = i % 128;
        int i1 = i % 2;
        title: {
            try {
                $SwitchMap$internal$SortDialog$SortKey[SortDialog.SortKey.TITLE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break title;
            }
            int i2 = seed;
            int i3 = (i2 ^ 0x16) + ((i2 & 0x16) << 1) - 1;
            residue = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 2 % 2;
            }
        }
        type: {
            try {
                $SwitchMap$internal$SortDialog$SortKey[SortDialog.SortKey.TYPE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break type;
            }
            int i2 = (int) System.currentTimeMillis();
            int i3 = 0x42a01af2 ^ i2;
            int i4 = 0x42a01af2 & i2;
            int i5 = i3 & i4 | i3 ^ i4;
            int i6 = ~i5;
            int i7 = -924105008 + (i5 & 0x12d0ba2e | 0xed2f45d1 & i6 | i6 & 0x12d0ba2e) * 398;
            int i8 = i7 & 0x1543ceca;
            int i9 = -(-(0x1543ceca | i7));
            int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
            int i11 = (i2 | ~i2) & ~i2;
            int i12 = 0x42a01af2 & i11;
            int i13 = (i11 | 0x42a01af2) & ~i12;
            int i14 = ~(i13 & i12 | i13 ^ i12);
            int i15 = i14 & 0x2801a22;
            int i16 = (i14 | 0x2801a22) & ~i15;
            int i17 = i16 & i15 | i16 ^ i15;
            int i18 = (i17 & 0x1050a00c | i17 ^ 0x1050a00c) * 398;
            int i19 = i10 & i18;
            int i20 = (i18 | i10) & ~i19;
            int i21 = -(-(i19 << 1));
            int i22 = (i20 & i21) + (i20 | i21);
            int i23 = (int) System.currentTimeMillis();
            int i24 = 0x7dcf41f0 ^ i23;
            int i25 = ~i23;
            int i26 = 0x7dcf41f0 & i23;
            int i27 = i26 & i24 | i24 ^ i26;
            int i28 = (i27 | ~i27) & ~i27;
            int i29 = i28 & 0x8230a60c | 0x8230a60c ^ i28;
            int i30 = ~i23;
            int i31 = i30 & 0xb630e7bc | (i30 & 0x49cf1843 | 0xb630e7bc & i23);
            int i32 = i31 & 0x8230be0f | i31 ^ 0x8230be0f;
            int i33 = (i32 | ~i32) & ~i32;
            int i34 = ~i33 & i29 | ~i29 & i33;
            int i35 = i29 & i33;
            int i36 = -(-((i35 & i34 | i34 ^ i35) * 886));
            int i37 = 0xbe33e731 & i36;
            int i38 = -(-(i36 | 0xbe33e731));
            int i39 = (i37 ^ i38) + ((i38 & i37) << 1);
            int i40 = i25 & 0x8230be0f;
            int i41 = i40 | (i25 | 0x8230be0f) & ~i40;
            int i42 = ~i41;
            int i43 = i41 & 0xb630e7bc | 0x49cf1843 & i42;
            int i44 = i42 & 0xb630e7bc;
            int i45 = (i43 & i44 | i43 ^ i44) * -1772;
            int i46 = i39 ^ i45;
            int i47 = ((i45 & i39 | i46) << 1) - ~-i46 - 1;
            int i48 = ~i23 | 0xb630e7bc;
            int i49 = ((i48 | ~i48) & ~i48) * 886;
            int i50 = (i47 | i49) << 1;
            int i51 = -(i49 ^ i47);
            if (i22 > (i50 ^ i51) + ((i51 & i50) << 1)) {
                int i52 = 2 % 2;
            }
        }
        enabled: {
            try {
                $SwitchMap$internal$SortDialog$SortKey[SortDialog.SortKey.ENABLED.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break enabled;
            }
            int i2 = seed;
            int i3 = i2 ^ 0x63;
            int i4 = (i2 & 0x63) << 1;
            int i5 = (i3 & i4) + (i4 | i3);
            residue = i5 % 128;
            int i6 = i5 % 2;
        }
    }
}
