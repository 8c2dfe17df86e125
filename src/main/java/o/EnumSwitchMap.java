/*
 * Builds two ordinal-indexed int tables at class initialisation. Four chip models get the case
 * numbers 1 to 4, and STARCOS, BASICCARD and OCS_OS get 2 to 4; any slot not set stays 0. Each
 * assignment sits in its own try block catching NoSuchFieldError, so a constant missing from the
 * enum at runtime skips only its own entry. Between assignments, two counters are updated with bit
 * arithmetic that reduces to plain additions taken modulo 128.
 */
package o;

// Ordinal lookup tables used by switch statements over the chip model and card OS enums.
final class EnumSwitchMap {
    static final int[] SWITCH_MAP_CHIP_MODEL;
    static final int[] SWITCH_MAP_CARD_OS;
    /**
     * These counters start at 0 and 1; each block below reads one counter and writes the other.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    static {
        // Sized from values(), so every ordinal known at runtime has a slot.
        SWITCH_MAP_CHIP_MODEL = new int[NfcTag.Model.values().length];
        try {
            NfcTag.Model model = NfcTag.Model.M24SR02_Y;
            int i = stateB;
            // (i ^ 103) + ((i & 103) << 1) equals i + 103; with stateB at 1 this is 102 + 2 = 104,
            // so stateA becomes 104.
            int i1 = (i ^ 103) + ((i & 103) << 1);
            stateA = i1 % 128;
            int i2 = i1 % 2;
            SWITCH_MAP_CHIP_MODEL[model.ordinal()] = 1;
            int i3 = stateB;
            int i4 = i3 & 107;
            // Reduces to (i & 107) + (i | 107), which equals i + 107.
            int i5 = i4 - ~((i3 ^ 107) | i4) - 1;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            int i7 = 2 % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_CHIP_MODEL[NfcTag.Model.M24SR04_Y.ordinal()] = 2;
            int i = stateB;
            int i1 = i & 91;
            int i2 = (i ^ 91) | i1;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 2 % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_CHIP_MODEL[NfcTag.Model.M24SR16_Y.ordinal()] = 3;
            int i = stateA;
            // (i & 70) + (i | 70) equals i + 70, so this is i + 69.
            int i1 = (i & 70) + (i | 70) - 1;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 2 % 2;
            }
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_CHIP_MODEL[NfcTag.Model.M24SR64_Y.ordinal()] = 4;
            int i = stateA + 5;
            stateB = i % 128;
            if (i % 2 != 0) {
                int i1 = 2 % 2;
            }
        } catch (NoSuchFieldError e) {
        }
        // Same per-entry guarding as the model table.
        SWITCH_MAP_CARD_OS = new int[SmartCard.OperatingSystem.values().length];
        try {
            int ordinal = SmartCard.OperatingSystem.MULTOS.ordinal();
            int i = stateA;
            int i1 = ((i & ~23) | (~i & 23)) - ~-(-((i & 23) << 1)) - 1;
            stateB = i1 % 128;
            int i2 = i1 % 2;
            if (i2 == 0) {
                SWITCH_MAP_CARD_OS[ordinal] = 0;
            } else {
                SWITCH_MAP_CARD_OS[ordinal] = 1;
            }
            int i3 = 2 % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_CARD_OS[SmartCard.OperatingSystem.STARCOS.ordinal()] = 2;
            int i = stateB;
            int i1 = (((i ^ 119) | (i & 119)) << 1) - ~-((~i & 119) | (i & ~119)) - 1;
            stateA = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 2 % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_CARD_OS[SmartCard.OperatingSystem.BASICCARD.ordinal()] = 3;
            int i = stateB;
            int i1 = i & 57;
            int i2 = ((i ^ 57) | i1) << 1;
            int i3 = -((i | 57) & ~i1);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            int i6 = 2 % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP_CARD_OS[SmartCard.OperatingSystem.OCS_OS.ordinal()] = 4;
            int i = stateA + 41;
            stateB = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        } catch (NoSuchFieldError e) {
        }
    }
}
