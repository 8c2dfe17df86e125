/*
 * Builds four int tables, one per CardInfo enum, that map each constant's ordinal to a fixed case
 * number starting at 1, so switch code can index by ordinal and read 0 as no match. Each entry is
 * set in its own try block, and a constant absent at run time raises NoSuchFieldError, which is
 * swallowed and leaves that slot 0. Beside the table writes, the static block steps keyA and keyB
 * and ends with a parity check that can abort class initialization.
 */
package o;

// Ordinal lookup tables for switches over the CardInfo enums. The two key
// counters are only advanced here and gate the consistency check at the end.
final class CardInfoSwitchMap {
    /**
     * Starts at 1 while keyA starts at 0; every update below reduces modulo 128 with non-negative
     * operands, so both stay in 0 to 127.
     */
    private static int keyB = 1;
    static final int[] cardTypes;
    static final int[] fileTypes;
    private static int keyA;
    static final int[] lightVariants;
    static final int[] storageSizes;

    static {
        // Each array is sized by values().length so every ordinal has a slot, and unset slots keep
        // the default 0.
        storageSizes = new int[CardInfo.StorageSize.values().length];
        try {
            storageSizes[CardInfo.StorageSize.EightK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            storageSizes[CardInfo.StorageSize.FourK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            storageSizes[CardInfo.StorageSize.TwoK.ordinal()] = 3;
            // A counter step sits inside the same try as its table write, so a missing constant
            // skips the step too and changes the final keyA; here, from keyB 1, keyA becomes 100.
            keyA = (keyB + 99) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            storageSizes[CardInfo.StorageSize.UNKNOWN.ordinal()] = 4;
            keyB = (keyA + 75) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            storageSizes[CardInfo.StorageSize.SixteenK.ordinal()] = 5;
            keyA = (keyB + 21) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            storageSizes[CardInfo.StorageSize.OTHER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        lightVariants = new int[CardInfo.LightVariant.values().length];
        try {
            // The constant is read before either counter step, so a NoSuchFieldError here skips
            // both keyA updates as well as the write.
            CardInfo.LightVariant variant = CardInfo.LightVariant.DESFIRE_LIGHT_17;
            keyA = (keyB + 119) % 128;
            lightVariants[variant.ordinal()] = 1;
            keyA = (keyB + 65) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            lightVariants[CardInfo.LightVariant.DESFIRE_LIGHT_50.ordinal()] = 2;
            keyA = (keyB + 73) % 128;
        } catch (NoSuchFieldError e) {
        }

        fileTypes = new int[CardInfo.FileType.values().length];
        try {
            int ordinal = CardInfo.FileType.STANDARD.ordinal();
            keyA = (keyB + 93) % 128;
            fileTypes[ordinal] = 1;
            keyA = (keyB + 75) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            fileTypes[CardInfo.FileType.DATA.ordinal()] = 2;
            keyA = (keyB + 85) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            fileTypes[CardInfo.FileType.TRANS_MAC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            fileTypes[CardInfo.FileType.VALUE.ordinal()] = 4;
            // keyB is now derived from keyA; with every constant present keyA is 4 here, so keyB
            // becomes 123, then 17 after the RECORD step.
            keyB = (keyA + 119) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            fileTypes[CardInfo.FileType.RECORD.ordinal()] = 5;
            keyB = (keyA + 13) % 128;
        } catch (NoSuchFieldError e) {
        }

        cardTypes = new int[CardInfo.CardType.values().length];
        try {
            CardInfo.CardType cardType = CardInfo.CardType.SMX_EMU;
            keyB = (keyA + 97) % 128;
            cardTypes[cardType.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_D40.ordinal()] = 2;
            keyA = (keyB + 123) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_LIGHT.ordinal()] = 3;
            keyA = (keyB + 77) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_EV2.ordinal()] = 4;
            keyB = (keyA + 9) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_EV3.ordinal()] = 5;
            keyB = (keyA + 91) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_EV3C.ordinal()] = 6;
            keyA = (keyB + 83) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_EV1.ordinal()] = 7;
            keyB = (keyA + 55) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.NTAG401.ordinal()] = 8;
            keyB = (keyA + 97) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.DESFIRE_CLONE.ordinal()] = 9;
            keyA = (keyB + 87) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.MIFARE_DUOX.ordinal()] = 10;
            keyB = (keyA + 113) % 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            cardTypes[CardInfo.CardType.LEGIC_ATC.ordinal()] = 11;
            // With every constant present the chain reaches keyB 9 here, so keyA becomes 22 and
            // the check passes.
            keyA = (keyB + 13) % 128;
            // an odd key means the counters went out of step
            if (keyA % 2 != 0) {
                // NullPointerException is not a NoSuchFieldError, so the catch below does not stop
                // it; it leaves the static initializer as an ExceptionInInitializerError and the
                // class cannot be used.
                throw new NullPointerException();
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
