/*
 * Builds integer lookup tables indexed by enum ordinal, once, when the class is initialized. Each
 * listed constant gets the next case number starting at 1, and any ordinal not listed keeps 0.
 * Each store sits in its own try, so a constant missing at runtime raises NoSuchFieldError, which
 * is caught; that slot stays 0 and the remaining stores go on. The three static blocks run in
 * source order, and each keeps its own pair of counters. Traced from their starting values with
 * every constant present, those counters steer each parity check to the branch that stores the
 * listed number and lets initialization finish.
 */
package o;

/**
 * Maps SortOrder and SortKey ordinals (and, below, the tag, reader event and CardInfo enums) to
 * small case numbers for switch statements. Each array is sized from values().length, so a new
 * enum constant still fits.
 */
final class SwitchMaps {
    /**
     * Ends up with ASC at 1 and DESC at 2; other ordinals stay 0.
     */
    static final int[] $SwitchMap$internal$SortDialog$SortOrder;
    // Counters that only feed the opaque branch checks below.
    private static int residue;
    /**
     * seed is set to 1 at the start of the block below; residue starts at 0.
     */
    private static int seed;
    /**
     * Holds TITLE 1, TYPE 2 and ENABLED 3; each slot is addressed by ordinal(), so these numbers
     * need not follow the declared order of the enum.
     */
    static final int[] $SwitchMap$internal$SortDialog$SortKey;

    static {
        seed = 1;
        $SwitchMap$internal$SortDialog$SortOrder = new int[SortDialog.SortOrder.values().length];
        ascending: {
            SortDialog.SortOrder order;
            // Reading the constant has its own try, so a missing ASC skips the whole labelled
            // block, counter updates included.
            try {
                order = SortDialog.SortOrder.ASC;
            } catch (NoSuchFieldError e) {
                break ascending;
            }
            // i3 reduces to seed + 5 = 6, so residue is 6 and i4 is 0, and the else branch stores
            // 1 for ASC.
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
            // i8 is residue + 0x6f = 117, which becomes the new seed.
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
                $SwitchMap$internal$SortDialog$SortOrder[SortDialog.SortOrder.DESC.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break descending;
            }
            // ((i | 0xf) << 1) - ~-(i ^ 0xf) - 1 equals i + 15, so seed goes from residue 6 to 21.
            int i = residue;
            int i1 = ((i | 0xf) << 1) - ~-(i ^ 0xf) - 1;
            seed = i1 % 128;
            if (i1 % 2 == 0) {
                int i2 = 2 % 4;
            } else {
                int i2 = 2 % 2;
            }
        }
        $SwitchMap$internal$SortDialog$SortKey = new int[SortDialog.SortKey.values().length];
        // seed becomes residue + 21 = 27 before the key table is filled.
        int i = residue + 21;
        seed = i % 128;
        int i1 = i % 2;
        title: {
            try {
                $SwitchMap$internal$SortDialog$SortKey[SortDialog.SortKey.TITLE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break title;
            }
            // i3 is seed + 0x16 - 1 = 48, which is stored in residue.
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
            // The TYPE slot is written before this clock-based comparison, so the stored 2 does
            // not depend on the time, and neither counter changes here.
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
            // i5 is seed + 0x63 = 126 with seed 27, since the TYPE block left seed untouched.
            int i2 = seed;
            int i3 = i2 ^ 0x63;
            int i4 = (i2 & 0x63) << 1;
            int i5 = (i3 & i4) + (i4 | i3);
            residue = i5 % 128;
            int i6 = i5 % 2;
        }
    }

    // ---- from SwitchMaps.2
    static final int[] $SwitchMap$o$TagDetails$ChipType;
    // Scratch counters mixed while the tables are filled.
    private static int auxCounter;
    /**
     * stepCounter is set to 1 at the start of the second static block, and auxCounter starts at 0;
     * most blocks below read one of them and write the other.
     */
    private static int stepCounter;
    /**
     * ReaderEvent table: SEARCH gets 1 through CUSTOM_ACTION 8, in the order the stores appear.
     */
    static final int[] $SwitchMap$o$ReaderEvent;
    /**
     * The numbers follow the order of the stores, not of the constant names: MS5 gets 4 while MS2
     * and MS3 get 5 and 6.
     */
    static final int[] $SwitchMap$o$TagHandler$MemorySize;
    /**
     * UcMode table: UC1 gets 1, UC2 2, UC5 3, UC3 4 and UC4 5.
     */
    static final int[] $SwitchMap$o$TagHandler$UcMode;

    static {
        SwitchMaps.stepCounter = 1;
        // The chip table gets 1 to 9 in store order.
        $SwitchMap$o$TagDetails$ChipType = new int[TagDetails.ChipType.values().length];
        ultralightEv1: {
            int ordinal;
            try {
                ordinal = TagDetails.ChipType.ULTRALIGHT_EV1.ordinal();
            } catch (NoSuchFieldError e) {
                break ultralightEv1;
            }
            // step = 1 + 85 = 86, so auxCounter is 86 and parity is 0; both branches store the
            // same 1.
            int step = SwitchMaps.stepCounter + 85;
            SwitchMaps.auxCounter = step % 128;
            int parity = step % 2;
            try {
                if (parity != 0) {
                    $SwitchMap$o$TagDetails$ChipType[ordinal] = 1;
                } else {
                    $SwitchMap$o$TagDetails$ChipType[ordinal] = 1;
                }
            } catch (NoSuchFieldError e) {
                break ultralightEv1;
            }
            int filler = 2 % 2;
        }
        // Unlabelled stores only write the table and leave the counters unchanged.
        try {
            $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.ULTRALIGHT_NANO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        ntag223Dna: {
            try {
                $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG223DNA.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break ntag223Dna;
            }
            // sum reduces to auxCounter + 0x55: 86 + 85 = 171, so stepCounter becomes 43.
            int aux = SwitchMaps.auxCounter;
            int shared = aux & 0x55;
            int diff = (aux | 0x55) & ~shared;
            int carry = -(-(shared << 1));
            int sum = (diff & carry) + (diff | carry);
            SwitchMaps.stepCounter = sum % 128;
            if (sum % 2 != 0) {
                int filler = 2 % 2;
            }
        }
        try {
            $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG223DNAStatusDetect.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG224DNA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        ntag224DnaStatusDetect: {
            try {
                $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG224DNAStatusDetect.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break ntag224DnaStatusDetect;
            }
            // step = 86 + 63 = 149, so stepCounter becomes 21; it reads auxCounter, not the
            // stepCounter set just above.
            int step = SwitchMaps.auxCounter + 63;
            SwitchMaps.stepCounter = step % 128;
            int parity = step % 2;
            int filler = 2 % 2;
        }
        ntag213TagTamper: {
            try {
                $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG213TagTamper.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break ntag213TagTamper;
            }
            // sum is auxCounter + 9 = 95, which overwrites stepCounter.
            int aux = SwitchMaps.auxCounter;
            int shared = aux & 9;
            int diff = (aux | 9) & ~shared;
            int carry = -(-(shared << 1));
            int sum = (diff & carry) + (diff | carry);
            SwitchMaps.stepCounter = sum % 128;
            if (sum % 2 != 0) {
                int filler = 2 % 2;
            }
        }
        ultralightAes: {
            int ordinal;
            try {
                ordinal = TagDetails.ChipType.UltraLight_AES.ordinal();
            } catch (NoSuchFieldError e) {
                break ultralightAes;
            }
            // -2 - ~x is x - 1, so step is stepCounter + 0x4a - 1 = 168 and auxCounter becomes 40;
            // the ordinal is read before the counters change and stored after.
            int current = SwitchMaps.stepCounter;
            int step = -2 - ~((current ^ 0x4a) + ((current & 0x4a) << 1));
            int aux = SwitchMaps.auxCounter = step % 128;
            int parity = step % 2;
            try {
                $SwitchMap$o$TagDetails$ChipType[ordinal] = 8;
            } catch (NoSuchFieldError e) {
                break ultralightAes;
            }
            // next = 40 + 43 = 83 becomes stepCounter, which the event table reads next.
            int next = aux + 43;
            SwitchMaps.stepCounter = next % 128;
            if (next % 2 == 0) {
                int filler = 3 % 3;
            } else {
                int filler = 2 % 2;
            }
        }
        try {
            $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG21x.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$o$ReaderEvent = new int[ReaderEvent.values().length];
        eventSearch: {
            ReaderEvent event;
            try {
                event = ReaderEvent.SEARCH;
            } catch (NoSuchFieldError e) {
                break eventSearch;
            }
            // step reduces to stepCounter + 0x2b = 126; its parity 0 selects the else branch,
            // which stores 1 for SEARCH.
            int current = SwitchMaps.stepCounter;
            int step = ((current ^ 0x2b | current & 0x2b) << 1) - (0x2b & ~current | current & ~0x2b);
            SwitchMaps.auxCounter = step % 128;
            int parity = step % 2;
            try {
                if (parity != 0) {
                    $SwitchMap$o$ReaderEvent[event.ordinal()] = 0;
                } else {
                    $SwitchMap$o$ReaderEvent[event.ordinal()] = 1;
                }
            } catch (NoSuchFieldError e) {
                break eventSearch;
            }
            int filler = 2 % 2;
        }
        try {
            $SwitchMap$o$ReaderEvent[ReaderEvent.HANDLER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        eventMessenger: {
            try {
                $SwitchMap$o$ReaderEvent[ReaderEvent.MESSENGER.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break eventMessenger;
            }
            // step = 83 + 43 = 126 again, since stepCounter has not changed since the chip table.
            int step = SwitchMaps.stepCounter + 43;
            SwitchMaps.auxCounter = step % 128;
            if (step % 2 == 0) {
                int filler = 2 % 2;
            }
        }
        eventSubscribe: {
            try {
                $SwitchMap$o$ReaderEvent[ReaderEvent.SUBSCRIBE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break eventSubscribe;
            }
            int current = SwitchMaps.stepCounter;
            // step is stepCounter + 0x1e - 1 = 112.
            int step = -2 - ~((current & 0x1e) + (current | 0x1e));
            SwitchMaps.auxCounter = step % 128;
            if (step % 2 != 0) {
                int filler = 5 / 4;
            } else {
                int filler = 2 % 2;
            }
        }
        eventConnection: {
            try {
                $SwitchMap$o$ReaderEvent[ReaderEvent.CONNECTION.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break eventConnection;
            }
            int current = SwitchMaps.stepCounter;
            // ~-x is x - 1, so step is stepCounter + 0x19 = 108.
            int step = ((current | 0x19) << 1) - ~-(current ^ 0x19) - 1;
            SwitchMaps.auxCounter = step % 128;
            if (step % 2 != 0) {
                int filler = 2 % 5;
            } else {
                int filler = 2 % 2;
            }
        }
        eventConnected: {
            try {
                $SwitchMap$o$ReaderEvent[ReaderEvent.CONNECTED.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break eventConnected;
            }
            int current = SwitchMaps.stepCounter;
            // step is stepCounter + 0x24 = 119, and ~step + (step << 1) is step - 1, which gives
            // auxCounter 118.
            int step = ((current | 0x24) << 1) - (current ^ 0x24);
            int mixed = ~step + (step << 1);
            SwitchMaps.auxCounter = mixed % 128;
            int parity = mixed % 2;
            int filler = 2 % 2;
        }
        eventInternalConnection: {
            try {
                $SwitchMap$o$ReaderEvent[ReaderEvent.INTERNAL_CONNECTION.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break eventInternalConnection;
            }
            // step = 118 + 123 = 241, so stepCounter is 113.
            int step = SwitchMaps.auxCounter + 123;
            SwitchMaps.stepCounter = step % 128;
            int parity = step % 2;
            int filler = 2 % 2;
        }
        eventCustomAction: {
            try {
                $SwitchMap$o$ReaderEvent[ReaderEvent.CUSTOM_ACTION.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break eventCustomAction;
            }
            // step = 118 + 19 = 137, so stepCounter ends the event table at 9.
            int step = SwitchMaps.auxCounter + 19;
            SwitchMaps.stepCounter = step % 128;
            if (step % 2 != 0) {
                int filler = 2 % 2;
            }
        }
        $SwitchMap$o$TagHandler$MemorySize = new int[TagHandler.MemorySize.values().length];
        sizeMs0: {
            TagHandler.MemorySize size;
            try {
                size = TagHandler.MemorySize.MS0;
            } catch (NoSuchFieldError e) {
                break sizeMs0;
            }
            // step is auxCounter + 0x60 - 1 = 213, so stepCounter is 85 and parity is 1; both
            // branches store 1.
            int aux = SwitchMaps.auxCounter;
            int step = -2 - ~(((aux | 0x60) << 1) - (aux ^ 0x60));
            SwitchMaps.stepCounter = step % 128;
            int parity = step % 2;
            try {
                if (parity == 0) {
                    $SwitchMap$o$TagHandler$MemorySize[size.ordinal()] = 1;
                } else {
                    $SwitchMap$o$TagHandler$MemorySize[size.ordinal()] = 1;
                }
            } catch (NoSuchFieldError e) {
                break sizeMs0;
            }
            // next reduces to stepCounter + 0x6b = 192, so auxCounter becomes 64.
            int current = SwitchMaps.stepCounter;
            int doubled = (current ^ 0x6b | current & 0x6b) << 1;
            int negated = -(~current & 0x6b | current & ~0x6b);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            SwitchMaps.auxCounter = next % 128;
            if (next % 2 != 0) {
                int filler = 2 % 5;
            } else {
                int filler = 2 % 2;
            }
        }
        try {
            $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.MS1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.MS4.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        sizeMs5: {
            try {
                $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.MS5.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break sizeMs5;
            }
            // step = 85 + 84 = 169, and mixed = step - 1 = 168, so auxCounter is 40.
            int current = SwitchMaps.stepCounter;
            int step = (current & 0x54) + (current | 0x54);
            int mixed = ~step + (step << 1);
            SwitchMaps.auxCounter = mixed % 128;
            if (mixed % 2 == 0) {
                int filler = 2 % 2;
            }
        }
        sizeMs2: {
            try {
                $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.MS2.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break sizeMs2;
            }
            int current = SwitchMaps.stepCounter;
            // step is stepCounter + 0x3f = 148, so auxCounter is 20.
            int step = (current & ~0x3f | ~current & 0x3f) + ((0x3f & current) << 1);
            SwitchMaps.auxCounter = step % 128;
            if (step % 2 == 0) {
                int filler = 2 % 2;
            }
        }
        sizeMs3: {
            try {
                $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.MS3.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break sizeMs3;
            }
            int aux = SwitchMaps.auxCounter;
            int shared = aux & 0x1f;
            // shared + (aux ^ 0x1f | shared) is aux + 0x1f = 51, the new stepCounter.
            int step = shared + (aux ^ 0x1f | shared);
            SwitchMaps.stepCounter = step % 128;
            if (step % 2 != 0) {
                int filler = 2 % 2;
            }
        }
        try {
            $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.NT_I2C_2K.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        sizeUnknown: {
            try {
                $SwitchMap$o$TagHandler$MemorySize[TagHandler.MemorySize.UNKNOWN.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break sizeUnknown;
            }
            int current = SwitchMaps.stepCounter;
            // step is stepCounter + 0x13 = 70, which also goes to auxCounter.
            int step = ((current | 0x13) << 1) - (current ^ 0x13);
            SwitchMaps.auxCounter = step % 128;
            if (step % 2 == 0) {
                int filler = 2 % 2;
            }
        }
        $SwitchMap$o$TagHandler$UcMode = new int[TagHandler.UcMode.values().length];
        // 51 + 61 = 112 goes to auxCounter before the UcMode stores; every labelled UcMode block
        // reads this value, since they write only stepCounter.
        int ucStep = SwitchMaps.stepCounter + 61;
        SwitchMaps.auxCounter = ucStep % 128;
        int ucParity = ucStep % 2;
        modeUc1: {
            try {
                $SwitchMap$o$TagHandler$UcMode[TagHandler.UcMode.UC1.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break modeUc1;
            }
            int aux = SwitchMaps.auxCounter;
            int shared = aux & 0x6d;
            // merged is aux | 0x6d, so sum is aux + 0x6d = 221 and stepCounter is 93.
            int merged = -(-(aux ^ 0x6d | shared));
            int sum = (shared & merged) + (merged | shared);
            SwitchMaps.stepCounter = sum % 128;
            int parity = sum % 2;
            int filler = 2 % 2;
        }
        try {
            $SwitchMap$o$TagHandler$UcMode[TagHandler.UcMode.UC2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$o$TagHandler$UcMode[TagHandler.UcMode.UC5.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        modeUc3: {
            try {
                $SwitchMap$o$TagHandler$UcMode[TagHandler.UcMode.UC3.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break modeUc3;
            }
            int aux = SwitchMaps.auxCounter;
            int diff = aux ^ 0xb;
            int carry = (aux & 0xb) << 1;
            // sum is aux + 0xb = 123.
            int sum = (diff ^ carry) + ((carry & diff) << 1);
            SwitchMaps.stepCounter = sum % 128;
            if (sum % 2 != 0) {
                int filler = 2 % 2;
            }
        }
        modeUc4: {
            try {
                $SwitchMap$o$TagHandler$UcMode[TagHandler.UcMode.UC4.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break modeUc4;
            }
            int aux = SwitchMaps.auxCounter;
            int diff = aux ^ 0x61;
            int carry = -(-((aux & 0x61) << 1));
            // sum is aux + 0x61 = 209, which is odd, so the block ends and the second block
            // completes.
            int sum = (diff & carry) + (carry | diff);
            SwitchMaps.stepCounter = sum % 128;
            if (sum % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }

    // ---- from SwitchMaps.3
    // Ordinal lookup tables for switches over the CardInfo enums.
    static final int[] manufacturerMap;
    static final int[] cardTypeMap;
    static final int[] sizeMap;
    static final int[] variantMap;
    /**
     * lastValue starts at 0, and sequence is set to 1 first; each update below adds a constant to
     * one counter and keeps the result modulo 128.
     */
    private static int lastValue;
    private static int sequence;

    static {
        sequence = 1;
        manufacturerMap = new int[CardInfo.Manufacturer.values().length];
        // firstStep is lastValue + 0x6b = 107, which replaces the 1 just stored in sequence.
        int firstStep = ((lastValue | 0x6b) << 1) - (lastValue ^ 0x6b);
        sequence = firstStep % 128;
        int firstParity = firstStep % 2;
        try {
            manufacturerMap[CardInfo.Manufacturer.FUDAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.HUAHONG.ordinal()] = 2;
            // This slot is written before the clock-based comparison, so its 2 does not depend on
            // the time, and neither counter changes here.
            int time = (int) System.currentTimeMillis();
            int left = ((time & 0x4a0121) | ~(time | 0xda7b0f63)) * -272 + 0x8cce6ea4
                    + (~(time | 0xbd94fadc) | 0x42210402) * -272
                    + (~(time | 0x426b0523) | 0x985a0b61) * 272;
            int laterTime = (int) System.currentTimeMillis();
            int right = (laterTime | 0x52488704) * 988 + 0x69aa8cf1
                    + ((laterTime & 0xad847853) | 0x2c847001) * -1976
                    + (~(laterTime | 0xd3488f56) | 0x52488704 | (laterTime & 0xd3488f56)) * 988;
            if (left > right) {
                int ignored = 3 / 4;
            } else {
                int ignored = 2 % 2;
            }
        } catch (NoSuchFieldError e2) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.GIANTEC.ordinal()] = 3;
            int mask = lastValue & 5;
            // step reduces to lastValue + 5 = 5, so sequence becomes 5.
            int step = ((lastValue ^ 5 | mask) << 1) - ((lastValue | 5) & ~mask);
            sequence = step % 128;
            int parity = step % 2;
            int i4 = 2 % 2;
        } catch (NoSuchFieldError e3) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.K8001.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.QUANRAY.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.TKS50.ordinal()] = 6;
            // step is sequence + 0x32 - 1 = 54, stored in lastValue.
            int step = (sequence & 0x32) + (sequence | 0x32) - 1;
            lastValue = step % 128;
            int parity = step % 2;
            int i5 = 2 % 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.UNKNOWN.ordinal()] = 7;
            // i6 is lastValue + 0x31 = 103, but sequence is overwritten right after by next =
            // lastValue + 5 = 59.
            int low = lastValue & ~0x31 | ~lastValue & 0x31;
            int high = (lastValue & 0x31) << 1;
            int i6 = ((low | high) << 1) - (low ^ high);
            sequence = i6 % 128;
            int i7 = i6 % 2;
            int doubled = (lastValue ^ 5 | lastValue & 5) << 1;
            int negated = -(lastValue & ~5 | ~lastValue & 5);
            int next = (doubled & negated) + (doubled | negated);
            sequence = next % 128;
            int nextParity = next % 2;
            int ignored = 2 % 2;
        } catch (NoSuchFieldError e7) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.INFINEON.ordinal()] = 8;
            int mask = lastValue & 0x73;
            // step is lastValue + 0x73 = 169, so sequence becomes 41.
            int step = mask + (lastValue ^ 0x73 | mask);
            sequence = step % 128;
            int parity = step % 2;
            int i8 = 2 % 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            // The ordinal is read first, then lastValue = sequence + 0xb = 52, and only then does
            // the slot get 9; a NoSuchFieldError skips the counter update too.
            int ordinal = CardInfo.Manufacturer.NXP.ordinal();
            int mask = sequence & 0xb;
            int i9 = mask + (sequence ^ 0xb | mask);
            lastValue = i9 % 128;
            int i10 = i9 % 2;
            manufacturerMap[ordinal] = 9;
        } catch (NoSuchFieldError e9) {
        }
        cardTypeMap = new int[CardInfo.CardType.values().length];
        try {
            // step is sequence + 0xf = 56; its parity does not matter, since both branches store
            // 1.
            int ordinal = CardInfo.CardType.CLASSIC.ordinal();
            int mask = sequence & 0xf;
            int combined = sequence | 0xf;
            int step = (mask & combined) + (combined | mask);
            lastValue = step % 128;
            if (step % 2 != 0) {
                cardTypeMap[ordinal] = 1;
            } else {
                cardTypeMap[ordinal] = 1;
            }
            // next is lastValue + 0x1a - 1 = 81, the new sequence.
            int next = (lastValue & 0x1a) + (lastValue | 0x1a) - 1;
            sequence = next % 128;
            int parity = next % 2;
            int ignored = 2 % 2;
        } catch (NoSuchFieldError e10) {
        }
        try {
            cardTypeMap[CardInfo.CardType.PLUS.ordinal()] = 2;
            int mask = sequence & 3;
            int rest = (sequence | 3) & ~mask;
            int carry = mask << 1;
            // This reduces to sequence + 3 = 84.
            int step = ((rest | carry) << 1) - (rest ^ carry);
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i11 = 2 % 2;
            }
        } catch (NoSuchFieldError e11) {
        }
        try {
            cardTypeMap[CardInfo.CardType.PRO.ordinal()] = 3;
            int mask = sequence & 0x77;
            int doubled = (sequence ^ 0x77 | mask) << 1;
            int negated = -((sequence | 0x77) & ~mask);
            // This reduces to sequence + 0x77 = 200, so lastValue is 72.
            int step = ((doubled | negated) << 1) - (negated ^ doubled);
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i12 = 2 % 2;
            }
        } catch (NoSuchFieldError e12) {
        }
        try {
            cardTypeMap[CardInfo.CardType.TNP.ordinal()] = 4;
            int mask = lastValue & 0x29;
            // step is lastValue + 0x29 = 113, the new sequence.
            int step = ((lastValue | 0x29) & ~mask) + (mask << 1);
            sequence = step % 128;
            if (step % 2 != 0) {
                int i13 = 2 % 2;
            }
        } catch (NoSuchFieldError e13) {
        }
        try {
            cardTypeMap[CardInfo.CardType.TNPP.ordinal()] = 5;
            int mask = sequence & 5;
            // step is sequence + 5 = 118.
            int step = ((sequence ^ 5 | mask) << 1) - ((sequence | 5) & ~mask);
            lastValue = step % 128;
            if (step % 2 != 0) {
                int i14 = 5 % 4;
            } else {
                int i14 = 2 % 2;
            }
        } catch (NoSuchFieldError e14) {
        }
        try {
            int ordinal = CardInfo.CardType.TNP_P.ordinal();
            // step is sequence + 0x22 - 1 = 146, which is even, so the else branch stores 6 and
            // lastValue becomes 18.
            int step = (sequence ^ 0x22) + ((sequence & 0x22) << 1) - 1;
            lastValue = step % 128;
            if (step % 2 != 0) {
                cardTypeMap[ordinal] = 6;
                int i15 = 41 / 0;
            } else {
                cardTypeMap[ordinal] = 6;
            }
        } catch (NoSuchFieldError e15) {
        }
        try {
            int ordinal = CardInfo.CardType.TNP_I2C.ordinal();
            int mask = lastValue & 0x71;
            // step is lastValue + 0x71 = 131, which leaves sequence at 3; the slot is written
            // after the counter.
            int step = ((lastValue ^ 0x71 | mask) << 1) - ((lastValue | 0x71) & ~mask);
            sequence = step % 128;
            int parity = step % 2;
            cardTypeMap[ordinal] = 7;
        } catch (NoSuchFieldError e16) {
        }
        try {
            cardTypeMap[CardInfo.CardType.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e17) {
        }
        variantMap = new int[CardInfo.Variant.values().length];
        // variantStep is sequence + 0x71 = 116; its parity 0 selects the else branch, so S gets 1.
        int variantMask = sequence & 0x71;
        int variantOr = sequence ^ 0x71 | variantMask;
        int variantStep = (variantMask & variantOr) + (variantOr | variantMask);
        lastValue = variantStep % 128;
        int variantParity = variantStep % 2;
        try {
            if (variantParity != 0) {
                variantMap[CardInfo.Variant.S.ordinal()] = 0;
            } else {
                variantMap[CardInfo.Variant.S.ordinal()] = 1;
            }
            int mask = lastValue & 5;
            // step is lastValue + 5 = 121.
            int step = mask + (lastValue ^ 5 | mask);
            sequence = step % 128;
            if (step % 2 != 0) {
                int ignored = 2 % 2;
            }
        } catch (NoSuchFieldError e18) {
        }
        try {
            variantMap[CardInfo.Variant.X.ordinal()] = 2;
            int mask = sequence & 7;
            // mask - ~x - 1 is mask + x, so step is sequence + 7 = 128 and lastValue wraps to 0.
            int step = mask - ~(sequence ^ 7 | mask) - 1;
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i16 = 2 % 2;
            }
        } catch (NoSuchFieldError e20) {
        }
        try {
            variantMap[CardInfo.Variant.SE.ordinal()] = 3;
            // step is sequence + 0x22 - 1 = 154, so lastValue is 26.
            int step = (sequence ^ 0x22) + ((sequence & 0x22) << 1) - 1;
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i17 = 2 % 2;
            }
        } catch (NoSuchFieldError e21) {
        }
        try {
            variantMap[CardInfo.Variant.EV1.ordinal()] = 4;
            int mask = sequence & 0x31;
            int combined = sequence ^ 0x31 | mask;
            // step is sequence + 0x31 = 170.
            int step = ((mask | combined) << 1) - (combined ^ mask);
            lastValue = step % 128;
            if (step % 2 == 0) {
                int ignored = 2 % 2;
            }
        } catch (NoSuchFieldError e22) {
        }
        // sizeMap is created here, after variantMap, because the order of the statements in the
        // static block decides when each final array is assigned.
        sizeMap = new int[CardInfo.Size.values().length];
        try {
            int ordinal = CardInfo.Size.Bytes32.ordinal();
            // step is sequence + 0x33 = 172; the slot gets 1 after the counter update.
            int step = (sequence & 0x33) + (sequence | 0x33);
            lastValue = step % 128;
            int i18 = step % 2;
            sizeMap[ordinal] = 1;
        } catch (NoSuchFieldError e23) {
        }
        try {
            sizeMap[CardInfo.Size.Mini.ordinal()] = 2;
            int mask = sequence & 0x1b;
            int doubled = (sequence ^ 0x1b | mask) << 1;
            int negated = -((sequence | 0x1b) & ~mask);
            // step is sequence + 0x1b = 148, so lastValue is 20.
            int step = (doubled ^ negated) + ((negated & doubled) << 1);
            lastValue = step % 128;
            if (step % 2 != 0) {
                int ignored = 3 % 5;
            } else {
                int ignored = 2 % 2;
            }
        } catch (NoSuchFieldError e24) {
        }
        try {
            sizeMap[CardInfo.Size.Mini_32B.ordinal()] = 3;
            // step is sequence + 0x36 - 1 = 174, so lastValue is 46.
            int step = ((sequence | 0x36) << 1) - (sequence ^ 0x36) - 1;
            lastValue = step % 128;
            int parity = step % 2;
            int i19 = 2 % 2;
        } catch (NoSuchFieldError e25) {
        }
        try {
            sizeMap[CardInfo.Size.OneK.ordinal()] = 4;
            System.currentTimeMillis();
            System.currentTimeMillis();
            int i20 = 2 % 2;
        } catch (NoSuchFieldError e26) {
        }
        try {
            sizeMap[CardInfo.Size.TwoK.ordinal()] = 5;
            // -2 - ~x is x - 1, so step is lastValue + 97 = 143 and sequence becomes 15.
            int step = -2 - ~(lastValue + 98);
            sequence = step % 128;
            if (step % 2 != 0) {
                int i21 = 2 % 2;
            }
        } catch (NoSuchFieldError e27) {
        }
        try {
            sizeMap[CardInfo.Size.FourK.ordinal()] = 6;
        } catch (NoSuchFieldError e28) {
        }
        try {
            sizeMap[CardInfo.Size.UNKNOWN.ordinal()] = 7;
            int mask = sequence & 0x27;
            // step is sequence + 0x27 = 54.
            int step = ((sequence ^ 0x27 | mask) << 1) - ((sequence | 0x27) & ~mask);
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i22 = 2 % 2;
            }
        } catch (NoSuchFieldError e29) {
        }
        try {
            sizeMap[CardInfo.Size.OneKPin.ordinal()] = 8;
            // step = 54 + 97 = 151, which is odd, so the branch is skipped and initialization
            // finishes with sequence 23.
            int step = lastValue + 97;
            sequence = step % 128;
            if (step % 2 == 0) {
                int i23 = 72 / 0;
            }
        } catch (NoSuchFieldError e30) {
        }
    }
}
