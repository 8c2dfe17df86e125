package o;

/**
 * Each table maps an enum ordinal to a case number starting at 1; a slot left 0 matches no case.
 */
final class SwitchMaps {
    static final int[] $SwitchMap$o$TagDetails$ChipType;
    // Scratch counters mixed while the tables are filled.
    private static int auxCounter;
    private static int stepCounter;
    static final int[] $SwitchMap$o$ReaderEvent;
    static final int[] $SwitchMap$o$TagHandler$MemorySize;
    static final int[] $SwitchMap$o$TagHandler$UcMode;

    static {
        // The first block reads this value: step becomes 86, so auxCounter is 86 and parity 0.
        SwitchMaps.stepCounter = 1;
        // Sized from values() at class load, so the table fits the enum present at run time.
        $SwitchMap$o$TagDetails$ChipType = new int[TagDetails.ChipType.values().length];
        // break leaves only the labelled block, so a missing constant skips its counter update and
        // the next entry still runs.
        ultralightEv1: {
            int ordinal;
            // A constant absent at run time throws NoSuchFieldError; catching it leaves that slot
            // 0 and the rest are still filled.
            try {
                ordinal = TagDetails.ChipType.ULTRALIGHT_EV1.ordinal();
            } catch (NoSuchFieldError e) {
                break ultralightEv1;
            }
            int step = SwitchMaps.stepCounter + 85;
            // Every sum here is non-negative, so % 128 keeps both counters in 0..127.
            SwitchMaps.auxCounter = step % 128;
            int parity = step % 2;
            try {
                // Both branches store 1, so the entry does not depend on parity.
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
        try {
            $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.ULTRALIGHT_NANO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        ntag223Dna: {
            try {
                $SwitchMap$o$TagDetails$ChipType[TagDetails.ChipType.NTAG223DNA.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break ntag223Dna;
            }
            int aux = SwitchMaps.auxCounter;
            // diff is aux ^ 0x55 and carry is the shared bits doubled; since (a & b) + (a | b)
            // equals a + b, sum is aux + 0x55. With aux 86 that is 171, leaving stepCounter 43.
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
            int current = SwitchMaps.stepCounter;
            // The inner sum is current + 0x4a and -2 - ~x equals x - 1, so step is current + 0x49.
            int step = -2 - ~((current ^ 0x4a) + ((current & 0x4a) << 1));
            int aux = SwitchMaps.auxCounter = step % 128;
            int parity = step % 2;
            try {
                $SwitchMap$o$TagDetails$ChipType[ordinal] = 8;
            } catch (NoSuchFieldError e) {
                break ultralightAes;
            }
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
            int current = SwitchMaps.stepCounter;
            // (a ^ b | a & b) is a | b, and twice a | b minus a ^ b is a + b, so step is current +
            // 0x2b.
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
            // The sum is current + 0x1e, and -2 - ~x takes one off it.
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
            // ~-y equals y - 1, so step works out to current + 0x19.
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
            int step = ((current | 0x24) << 1) - (current ^ 0x24);
            // ~step + 2 * step equals step - 1, so mixed is current + 0x23.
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
            int current = SwitchMaps.stepCounter;
            int doubled = (current ^ 0x6b | current & 0x6b) << 1;
            int negated = -(~current & 0x6b | current & ~0x6b);
            // doubled + negated is twice current | 0x6b minus current ^ 0x6b, so next is current +
            // 0x6b.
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
            int current = SwitchMaps.stepCounter;
            int step = (current & 0x54) + (current | 0x54);
            // As above, mixed is step - 1, here current + 0x53.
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
            // (a ^ b) + 2 * (a & b) is a + b, so step is current + 0x3f.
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
            // shared is a subset of (aux ^ 0x1f | shared), which equals aux | 0x1f, so step is aux
            // + 0x1f.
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
            int step = ((current | 0x13) << 1) - (current ^ 0x13);
            SwitchMaps.auxCounter = step % 128;
            if (step % 2 == 0) {
                int filler = 2 % 2;
            }
        }
        $SwitchMap$o$TagHandler$UcMode = new int[TagHandler.UcMode.values().length];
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
            // merged is aux | 0x6d and contains shared, so sum is aux + 0x6d.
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
            // Adding the carry-free xor and the doubled carry gives aux + 0xb.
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
            // The same identity gives sum as aux + 0x61.
            int sum = (diff & carry) + (carry | diff);
            SwitchMaps.stepCounter = sum % 128;
            if (sum % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }
    }
}
