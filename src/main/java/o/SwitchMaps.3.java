package o;

// Ordinal lookup tables for switches over the CardInfo enums.
final class SwitchMaps {
    /**
     * Each try catches NoSuchFieldError, so a constant missing from the loaded enum leaves its
     * slot 0 and does not stop class initialization. Case numbers start at 1 because 0 matches no
     * case.
     */
    static final int[] manufacturerMap;
    static final int[] cardTypeMap;
    static final int[] sizeMap;
    static final int[] variantMap;
    /**
     * lastValue and sequence are passed through every step of the initializer, so the steps must
     * keep their order. Each store takes % 128, which keeps both values within -127..127.
     */
    private static int lastValue;
    private static int sequence;

    static {
        sequence = 1;
        // Sizing each array from values().length keeps every ordinal in range.
        manufacturerMap = new int[CardInfo.Manufacturer.values().length];
        // Equals lastValue + 0x6b. lastValue still holds its default 0, so this gives 107.
        int firstStep = ((lastValue | 0x6b) << 1) - (lastValue ^ 0x6b);
        sequence = firstStep % 128;
        int firstParity = firstStep % 2;
        try {
            manufacturerMap[CardInfo.Manufacturer.FUDAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.HUAHONG.ordinal()] = 2;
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
            // Equals lastValue + 5.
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
            // Equals sequence + 49.
            int step = (sequence & 0x32) + (sequence | 0x32) - 1;
            lastValue = step % 128;
            int parity = step % 2;
            int i5 = 2 % 2;
        } catch (NoSuchFieldError e6) {
        }
        try {
            manufacturerMap[CardInfo.Manufacturer.UNKNOWN.ordinal()] = 7;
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
            int step = mask + (lastValue ^ 0x73 | mask);
            sequence = step % 128;
            int parity = step % 2;
            int i8 = 2 % 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            int ordinal = CardInfo.Manufacturer.NXP.ordinal();
            int mask = sequence & 0xb;
            // Equals sequence + 11.
            int i9 = mask + (sequence ^ 0xb | mask);
            lastValue = i9 % 128;
            int i10 = i9 % 2;
            manufacturerMap[ordinal] = 9;
        } catch (NoSuchFieldError e9) {
        }
        cardTypeMap = new int[CardInfo.CardType.values().length];
        try {
            int ordinal = CardInfo.CardType.CLASSIC.ordinal();
            int mask = sequence & 0xf;
            int combined = sequence | 0xf;
            // Equals sequence + 15. Both branches store 1, so the parity never changes CLASSIC's
            // entry.
            int step = (mask & combined) + (combined | mask);
            lastValue = step % 128;
            if (step % 2 != 0) {
                cardTypeMap[ordinal] = 1;
            } else {
                cardTypeMap[ordinal] = 1;
            }
            // Equals lastValue + 25.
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
            // Equals sequence + 3.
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
            // Equals sequence + 0x77. From the defaults this is 81 + 119 = 200, and % 128 stores
            // it as 72.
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
            // Equals lastValue + 41.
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
            // Equals sequence + 33. From the defaults this is 113 + 33 = 146.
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
            // Equals lastValue + 0x71.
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
        int variantMask = sequence & 0x71;
        int variantOr = sequence ^ 0x71 | variantMask;
        // variantStep equals sequence + 0x71. Starting from the field defaults, sequence is 3
        // here, so the step is 116, lastValue becomes 116 and the parity is even.
        int variantStep = (variantMask & variantOr) + (variantOr | variantMask);
        lastValue = variantStep % 128;
        int variantParity = variantStep % 2;
        try {
            // S maps to 1 only when variantStep is even. An odd value stores 0, the same as an
            // unmapped constant, so any edit to an earlier step can change how S switches.
            if (variantParity != 0) {
                variantMap[CardInfo.Variant.S.ordinal()] = 0;
            } else {
                variantMap[CardInfo.Variant.S.ordinal()] = 1;
            }
            int mask = lastValue & 5;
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
            // Equals sequence + 7. From the defaults this is 121 + 7 = 128, which stores lastValue
            // as 0.
            int step = mask - ~(sequence ^ 7 | mask) - 1;
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i16 = 2 % 2;
            }
        } catch (NoSuchFieldError e20) {
        }
        try {
            variantMap[CardInfo.Variant.SE.ordinal()] = 3;
            // Equals sequence + 33.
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
            // Equals sequence + 0x31.
            int step = ((mask | combined) << 1) - (combined ^ mask);
            lastValue = step % 128;
            if (step % 2 == 0) {
                int ignored = 2 % 2;
            }
        } catch (NoSuchFieldError e22) {
        }
        sizeMap = new int[CardInfo.Size.values().length];
        try {
            int ordinal = CardInfo.Size.Bytes32.ordinal();
            // Equals sequence + 0x33.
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
            // Equals sequence + 0x1b.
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
            // Equals sequence + 0x36.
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
            // Equals lastValue + 97, since -2 - ~x is x - 1.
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
            // Equals sequence + 0x27.
            int step = ((sequence ^ 0x27 | mask) << 1) - ((sequence | 0x27) & ~mask);
            lastValue = step % 128;
            if (step % 2 == 0) {
                int i22 = 2 % 2;
            }
        } catch (NoSuchFieldError e29) {
        }
        try {
            sizeMap[CardInfo.Size.OneKPin.ordinal()] = 8;
            int step = lastValue + 97;
            sequence = step % 128;
            if (step % 2 == 0) {
                int i23 = 72 / 0;
            }
        } catch (NoSuchFieldError e30) {
        }
    }
}
